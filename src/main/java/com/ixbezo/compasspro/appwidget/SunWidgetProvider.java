/*
 * Sun widget provider: it only passes WidgetType.SUN to WidgetProviderBase and adds no behaviour.
 */
package com.ixbezo.compasspro.appwidget;

import unnamed.WidgetProviderBase;
import unnamed.WidgetType;

/**
 * Provider do widget do sol.
 */
public final class SunWidgetProvider extends WidgetProviderBase {

    public SunWidgetProvider() {
        super(WidgetType.SUN);
    }

}
