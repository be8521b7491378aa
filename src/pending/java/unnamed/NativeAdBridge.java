/*
 * Contract for a native ad component. It declares tracking lifecycle calls (start, pause, resume,
 * release, running and ready checks), view registration, Bundle-based state handling, error
 * reporting and three listener setters. The binding and collection methods share a view, two maps
 * and an ImageView.ScaleType. collectAssets and collectSignals return JSONObject.
 * bindViewWithClick and bindAdViews also take a clicked view and a boolean, and bindViewWithClick
 * takes an extra int.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;

import org.json.JSONObject;

public interface NativeAdBridge {
    public void startTracking();

    public void registerView(View view);

    public void unregisterViews();

    public void pause();

    public void resume();

    public boolean isRunning();

    public void release();

    public int getState();

    public boolean isReady();

    public boolean canHandle(Bundle bundle);

    public void saveState(Bundle bundle);

    public void restoreState(Bundle bundle);

    public void reportError(String message);

    public void setListener(a35 listener);

    public void setImpressionListener(kb4 listener);

    public void setEventListener(i05 listener);

    public void bindView(View view, Map map, Map otherMap, ImageView.ScaleType scaleType);

    public void bindMediaView(View view, Map map, Map otherMap, ImageView.ScaleType scaleType);

    public void unregisterView(View view);

    public void handleTouch(View view, MotionEvent event);

    public void setTouchListeners(View view, Map map, Map otherMap, View.OnTouchListener touchListener, View.OnClickListener clickListener);

    public JSONObject collectAssets(View view, Map map, Map otherMap, ImageView.ScaleType scaleType);

    public JSONObject collectSignals(View view, Map map, Map otherMap, ImageView.ScaleType scaleType);

    public void bindViewWithClick(View view, View clickedView, Map map, Map otherMap, boolean enabled, ImageView.ScaleType scaleType, int value);

    public void bindAdViews(View view, View clickedView, Map map, Map otherMap, boolean enabled, ImageView.ScaleType scaleType);
}
