/*
 * Handles three switches, chosen by kind: 0 stores the map grid preference, 1 stores the map
 * distance preference, and any other value toggles the beep of a MagneticActivity. The target is
 * cast without a check, so it must match the kind. The map switches write to AppPrefs.prefs and
 * then ask the parent MapFragment to reapply preferences. The beep switch resets the averaging
 * state and creates or releases a ToneGenerator held in the activity's MagneticState.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.ixbezo.compasspro.tools.magnetic.MagneticActivity;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final Object target;

    public SwitchToggleListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        byte kind = this.kind;
        Object target = this.target;
        Object instance = null;
        switch (kind) {
            case 0:
                MapStyleSheet mapStyleSheet = (MapStyleSheet) target;
                compoundButton.getClass();
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                sharedPreferences.getClass();
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background, so a later read of the preferences sees the new value.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("MAP_GRID", isChecked);
                edit.apply();
                Fragment parentFragment = mapStyleSheet.getParentFragment();
                // If the sheet is not hosted in a MapFragment, or that fragment's googleMap is
                // still null, the value is only stored and nothing is reapplied.
                if (parentFragment instanceof MapFragment) {
                    instance = (MapFragment) parentFragment;
                }
                if (instance != null) {
                    MapFragment mapFragment = (MapFragment) instance;
                    if (mapFragment.googleMap != null) {
                        mapFragment.applyPreferences();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MapStyleSheet mapStyleSheet2 = (MapStyleSheet) target;
                compoundButton.getClass();
                SharedPreferences sharedPreferences2 = AppPrefs.prefs;
                sharedPreferences2.getClass();
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putBoolean("MAP_DISTANCE", isChecked);
                edit2.apply();
                Fragment parentFragment2 = mapStyleSheet2.getParentFragment();
                if (parentFragment2 instanceof MapFragment) {
                    instance = (MapFragment) parentFragment2;
                }
                if (instance != null) {
                    MapFragment mapFragment2 = (MapFragment) instance;
                    if (mapFragment2.googleMap != null) {
                        mapFragment2.applyPreferences();
                        return;
                    }
                    return;
                }
                return;
            default:
                MagneticActivity activity = (MagneticActivity) target;
                compoundButton.getClass();
                MagneticState beepHolder = activity.beepHolder;
                activity.beepEnabled = isChecked;
                if (isChecked) {
                    // Turning the beep on restarts the running average: start time becomes now,
                    // sum and count go to zero, and average becomes null.
                    MagneticReading samples = activity.pendingSamples;
                    samples.startTime = SystemClock.elapsedRealtime();
                    samples.sum = 0.0d;
                    samples.count = 0;
                    samples.average = null;
                    // An existing generator is kept, so switching on twice does not create a
                    // second one.
                    if (((ToneGenerator) beepHolder.tone) == null) {
                        // The tone stays unset if the generator cannot be created
                        try {
                            // Stream 3 is AudioManager.STREAM_MUSIC, and 60 is the volume on the 0
                            // to 100 scale.
                            instance = new ToneGenerator(3, 60);
                        } catch (RuntimeException e) {
                        }
                        beepHolder.tone = instance;
                        return;
                    }
                    return;
                }
                // Turning the beep off releases the generator's native resources before dropping
                // it, so the next switch-on creates a fresh one.
                ToneGenerator toneGenerator = (ToneGenerator) beepHolder.tone;
                if (toneGenerator != null) {
                    toneGenerator.release();
                }
                beepHolder.tone = null;
                return;
        }
    }
}
