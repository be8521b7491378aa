/*
 * Moon widget provider: it only passes WidgetType.MOON to WidgetProviderBase and adds no
 * behaviour.
 */
package com.ixbezo.compasspro.appwidget;

import unnamed.WidgetProviderBase;
import unnamed.WidgetType;

/**
 * Provider do widget da lua.
 */
public final class MoonWidgetProvider extends WidgetProviderBase {

    public MoonWidgetProvider() {
        super(WidgetType.MOON);
    }

}
