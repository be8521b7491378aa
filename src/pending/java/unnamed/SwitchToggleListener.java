package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;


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
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("MAP_GRID", isChecked);
                edit.apply();
                BaseFragment parentFragment = mapStyleSheet.parentFragment;
                if (parentFragment instanceof MapFragment) {
                    instance = (MapFragment) parentFragment;
                }
                if (instance != null) {
                    MapFragment mapFragment = (MapFragment) instance;
                    if (mapFragment.map != null) {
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
                BaseFragment parentFragment2 = mapStyleSheet2.parentFragment;
                if (parentFragment2 instanceof MapFragment) {
                    instance = (MapFragment) parentFragment2;
                }
                if (instance != null) {
                    MapFragment mapFragment2 = (MapFragment) instance;
                    if (mapFragment2.map != null) {
                        mapFragment2.applyPreferences();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
