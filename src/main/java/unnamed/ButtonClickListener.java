package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.tools.direction.MapPickActivity;

/** The map picker's buttons: kind 0 goes back, 1 keeps the point under the cross as the dropped pin and returns OK. */
public final class ButtonClickListener implements View.OnClickListener {
    public final MapPickActivity activity;
    public final byte kind;

    public ButtonClickListener(MapPickActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            if (activity.googleMap == null) return;
            LatLng target = activity.googleMap.getCameraPosition().target;
            AppPrefs.prefs.edit().putString("DIRECTION_CUSTOM_LAT", String.valueOf(target.latitude))
                    .putString("DIRECTION_CUSTOM_LNG", String.valueOf(target.longitude)).apply();
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
