package unnamed;

import android.view.View;

import com.ixbezo.compasspro.tools.level.LevelActivity;

/** A long press on "set zero" clears the stored zero of the current mode (and edge), so tilt is measured from 0 again. */
public final class LevelLongClickListener implements View.OnLongClickListener {
    public final LevelActivity activity;

    public LevelLongClickListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (activity.mode == LevelMode.SURFACE) {
            AppPrefs.prefs.edit().remove("LEVEL_ZERO_X").remove("LEVEL_ZERO_Y").apply();
        } else {
            AppPrefs.prefs.edit().remove("LEVEL_ZERO_EDGE_" + activity.getDisplayRotation()).apply();
        }
        activity.updateReadouts();
        return true;
    }
}
