/*
 * Click handler for the level screen whose action byte picks one of four behaviours on the
 * LevelActivity: surface mode (0), edge mode (1), toggling the hold flag (2), or, for any other
 * value, saving the current tilt as the zero point. Zero points go to AppPrefs.prefs, as an x and
 * y pair in surface mode and as one value per display rotation in edge mode, and the readouts are
 * refreshed afterwards.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.level.LevelActivity;

public final class LevelClickListener implements View.OnClickListener {
    public final byte action;

    public final LevelActivity activity;

    public LevelClickListener(LevelActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        byte action = this.action;
        LevelMode surface = LevelMode.SURFACE;
        LevelActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.setMode(surface);
                return;
            }
            case 1: {
                activity.setMode(LevelMode.EDGE);
                return;
            }
            case 2: {
                // The hold button and readouts are refreshed after flipping held, so both reflect
                // the new value.
                activity.held = !activity.held;
                activity.updateHoldButton();
                activity.updateReadouts();
                return;
            }
            default: {
                Tilt tr = activity.tilt;
                // With no tilt reading yet nothing is saved and no toast is shown.
                if (tr != null) {
                    float y = tr.y;
                    float x = tr.x;
                    if (activity.mode == surface) {
                        SharedPreferences prefs = AppPrefs.prefs;
                        // getClass fails fast with NullPointerException if the preferences were
                        // never assigned.
                        prefs.getClass();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putFloat("LEVEL_ZERO_X", x);
                        editor.putFloat("LEVEL_ZERO_Y", y);
                        // apply writes asynchronously, so the values are in memory at once but may
                        // reach disk later.
                        editor.apply();
                    } else {
                        // The edge zero is stored per display rotation, using the axis that rotation faces
                        int r = activity.getDisplayRotation();
                        float edgeZero;
                        // Example: rotation 2 with x = 1.5 stores -1.5 under "LEVEL_ZERO_EDGE_2";
                        // rotation 0 and any value outside 1 to 3 store x.
                        switch (r) {
                            case 1: edgeZero = y; break;
                            case 2: edgeZero = -x; break;
                            case 3: edgeZero = -y; break;
                            default: edgeZero = x; break;
                        }
                        SharedPreferences prefs = AppPrefs.prefs;
                        prefs.getClass();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putFloat("LEVEL_ZERO_EDGE_" + r, edgeZero);
                        editor.apply();
                    }
                    String msg = activity.getString(R.string.level_zero_set);
                    if (msg != null) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, msg, 0).show();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.some_error), 0).show();
                    }
                    activity.updateReadouts();
                }
                return;
            }
        }
    }
}
