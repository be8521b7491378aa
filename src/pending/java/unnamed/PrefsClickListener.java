/*
 * Turns a tap into one stored display setting: the byte chosen at construction picks a preference
 * key and value, and each click writes that pair to the shared app preferences, leaving the view
 * untouched. Option 0 writes nothing, options 1 to 14 cover metric units, time format, theme,
 * north reference, temperature unit and pressure unit, and any other value sets the third pressure
 * unit.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

public final class PrefsClickListener implements View.OnClickListener {
    /**
     * Fixed per listener, so one instance writes the same key and value on every tap.
     */
    public final byte option;

    public PrefsClickListener(byte b) {
        this.option = b;
    }

    private final void handleClick(View view) {
        byte b = option;
        // Option 0 skips the switch entirely, making such a listener a no-op.
        if (b != 0) {
            switch (b) {
                case 1:
                    SharedPreferences prefs = AppPrefs.prefs;
                    // Each case opens its own editor; apply() updates the in-memory preferences at
                    // once and writes to disk in the background.
                    SharedPreferences.Editor edit = prefs.edit();
                    // Option 1 pairs with option 10, which stores false under the same key.
                    edit.putBoolean("IS_METRIC", true);
                    edit.apply();
                    return;
                // Options 2, 3 and 4 store time format 0, 1 and 2.
                case 2:
                    SharedPreferences prefs2 = AppPrefs.prefs;
                    SharedPreferences.Editor edit2 = prefs2.edit();
                    edit2.putInt("TIME_FORMAT", 0);
                    edit2.apply();
                    return;
                case 3:
                    SharedPreferences prefs3 = AppPrefs.prefs;
                    SharedPreferences.Editor edit3 = prefs3.edit();
                    edit3.putInt("TIME_FORMAT", 1);
                    edit3.apply();
                    return;
                case 4:
                    SharedPreferences prefs4 = AppPrefs.prefs;
                    SharedPreferences.Editor edit4 = prefs4.edit();
                    edit4.putInt("TIME_FORMAT", 2);
                    edit4.apply();
                    return;
                // Options 5, 6 and 7 store theme type 0, 1 and 2.
                case 5:
                    SharedPreferences prefs5 = AppPrefs.prefs;
                    SharedPreferences.Editor edit5 = prefs5.edit();
                    edit5.putInt("THEME_TYPE", 0);
                    edit5.apply();
                    return;
                case 6:
                    SharedPreferences prefs6 = AppPrefs.prefs;
                    SharedPreferences.Editor edit6 = prefs6.edit();
                    edit6.putInt("THEME_TYPE", 1);
                    edit6.apply();
                    return;
                case 7:
                    SharedPreferences prefs7 = AppPrefs.prefs;
                    SharedPreferences.Editor edit7 = prefs7.edit();
                    edit7.putInt("THEME_TYPE", 2);
                    edit7.apply();
                    return;
                // Option 8 stores false and option 9 stores true under the true-north key.
                case 8:
                    SharedPreferences prefs8 = AppPrefs.prefs;
                    SharedPreferences.Editor edit8 = prefs8.edit();
                    edit8.putBoolean("IS_TRUE_NORTH", false);
                    edit8.apply();
                    return;
                case 9:
                    SharedPreferences prefs9 = AppPrefs.prefs;
                    SharedPreferences.Editor edit9 = prefs9.edit();
                    edit9.putBoolean("IS_TRUE_NORTH", true);
                    edit9.apply();
                    return;
                case 10:
                    SharedPreferences prefs10 = AppPrefs.prefs;
                    SharedPreferences.Editor edit10 = prefs10.edit();
                    edit10.putBoolean("IS_METRIC", false);
                    edit10.apply();
                    return;
                // Option 11 selects Celsius and option 12 clears it.
                case 11:
                    SharedPreferences prefs11 = AppPrefs.prefs;
                    SharedPreferences.Editor edit11 = prefs11.edit();
                    edit11.putBoolean("UNIT_CELSIUS", true);
                    edit11.apply();
                    return;
                case 12:
                    SharedPreferences prefs12 = AppPrefs.prefs;
                    SharedPreferences.Editor edit12 = prefs12.edit();
                    edit12.putBoolean("UNIT_CELSIUS", false);
                    edit12.apply();
                    return;
                // Options 13 and 14 store pressure unit 0 and 1.
                case 13:
                    SharedPreferences prefs13 = AppPrefs.prefs;
                    SharedPreferences.Editor edit13 = prefs13.edit();
                    edit13.putInt("PRESSURE_UNIT", 0);
                    edit13.apply();
                    return;
                case 14:
                    SharedPreferences prefs14 = AppPrefs.prefs;
                    SharedPreferences.Editor edit14 = prefs14.edit();
                    edit14.putInt("PRESSURE_UNIT", 1);
                    edit14.apply();
                    return;
                // Every value not listed, including 15 and any negative byte, stores pressure unit
                // 2.
                default:
                    SharedPreferences prefs15 = AppPrefs.prefs;
                    SharedPreferences.Editor edit15 = prefs15.edit();
                    edit15.putInt("PRESSURE_UNIT", 2);
                    edit15.apply();
                    return;
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Writes again on every tap, even when the stored value already matches.
        handleClick(view);
    }
}
