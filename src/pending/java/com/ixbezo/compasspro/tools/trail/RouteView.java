/*
 * Declares a final view class whose only member is one shared default route style, created once
 * when the class initializes.
 */
package com.ixbezo.compasspro.tools.trail;

import unnamed.RouteStyle;

public final class RouteView extends View {
    public static final RouteStyle DEFAULT_STYLE = new RouteStyle((byte) 29);
}
