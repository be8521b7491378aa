package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import com.ixbezo.compasspro.tools.direction.DirectionActivity;
import com.ixbezo.compasspro.tools.direction.MapPickActivity;

/**
 * The direction screen's target choice: the picker's "direction_target" result (a place id, or
 * "pick_on_map" to open the map), and the map's point, which becomes the "custom" target.
 */
public final class DirectionTargetCallback implements FragmentResultListener, ActivityResultCallback<ActivityResult> {
    public final DirectionActivity activity;

    public DirectionTargetCallback(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        String id = result.getString("id");
        if ("pick_on_map".equals(id)) {
            activity.pickerLauncher.launch(new Intent(activity, MapPickActivity.class));
        } else {
            choose(id);
        }
    }

    /** MapPickActivity stored the point in DIRECTION_CUSTOM_LAT/LNG before it returned OK. */
    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.customTarget.setValue(DirectionActivity.readCustomTarget());
            choose("custom");
        }
    }

    private void choose(String id) {
        AppPrefs.prefs.edit().putString("DIRECTION_TARGET_ID", id).apply();
        activity.targetId.setValue(id);
    }
}
