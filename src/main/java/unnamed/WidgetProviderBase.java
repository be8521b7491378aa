package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** Base of the home-screen widget providers: each update is rendered by WidgetUpdater for the provider's type. */
public abstract class WidgetProviderBase extends AppWidgetProvider {
    public final WidgetType widgetType;

    public WidgetProviderBase(WidgetType widgetType) {
        this.widgetType = widgetType;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        MiscUtils.startCoroutineInScopeDefault(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null,
                new SunMoonRenderContinuation(context, manager, this, ids, goAsync(), (byte) 0), 3);
    }
}
