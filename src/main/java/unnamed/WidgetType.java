/*
 * Describes each home-screen widget the app offers: the layout it renders, its gallery title and
 * description strings, whether it needs premium, and the AppWidgetProvider class that serves it.
 */
package unnamed;

import android.appwidget.AppWidgetProvider;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.appwidget.LocationWidgetProvider;
import com.ixbezo.compasspro.appwidget.MoonWidgetProvider;
import com.ixbezo.compasspro.appwidget.SunWidgetProvider;

import java.util.EnumSet;

/** The home-screen widgets: layout, gallery name and description, premium lock and provider. */
public enum WidgetType {
    LOCATION(R.layout.widget_location, R.string.widget_location_title, R.string.widget_location_desc, false, LocationWidgetProvider.class),
    /**
     * MOON and SUN are premium; LOCATION is the only free widget.
     */
    MOON(R.layout.widget_moon, R.string.widget_moon_title, R.string.widget_moon_desc, true, MoonWidgetProvider.class),
    SUN(R.layout.widget_sun, R.string.widget_sun_title, R.string.widget_sun_desc, true, SunWidgetProvider.class);

    /**
     * Built once from all constants, and EnumSet iterates in declaration order: LOCATION, MOON,
     * SUN.
     */
    public static final EnumSet<WidgetType> ALL = EnumSet.allOf(WidgetType.class);

    public final int layoutId;
    public final int title;
    public final int description;
    public final boolean premium;
    public final Class<? extends AppWidgetProvider> providerClass;

    WidgetType(int layoutId, int title, int description, boolean premium, Class<? extends AppWidgetProvider> providerClass) {
        this.layoutId = layoutId;
        this.title = title;
        this.description = description;
        this.premium = premium;
        this.providerClass = providerClass;
    }
}
