/*
 * Location widget provider: it only passes WidgetType.LOCATION to WidgetProviderBase and adds no
 * behaviour.
 */
package com.ixbezo.compasspro.appwidget;

import unnamed.WidgetProviderBase;
import unnamed.WidgetType;

/**
 * Provider do widget de localização.
 */
public final class LocationWidgetProvider extends WidgetProviderBase {

    public LocationWidgetProvider() {
        super(WidgetType.LOCATION);
    }

}
