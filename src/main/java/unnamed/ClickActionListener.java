package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.weather.HourlyActivity;

import kotlin.jvm.functions.Function0;

/**
 * One listener serves many views: kind picks the action, and target must have the type that action
 * casts to, or the click throws ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ClickActionListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        Object target = this.target;
        int i = 1;
        switch (kind) {
            case 0:
                CoordTypeItem coordTypeItem = (CoordTypeItem) target;
                Object tag = view.getTag();
                // The view tag must be a non-null Integer; getClass() throws on null before the
                // unboxing.
                tag.getClass();
                int value = ((Integer) tag).intValue();
                SharedPreferences preferences = AppPrefs.prefs;
                preferences.getClass();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("CORDTYPE", value);
                // apply() writes to disk asynchronously, but the new value is already in memory
                // for the following select() call.
                editor.apply();
                coordTypeItem.listener.select();
                return;
            case 1:
                HourlyActivity hourlyActivity = (HourlyActivity) target;
                int zeroIndex = HourlyActivity.ZERO_INDEX;
                hourlyActivity.finish();
                return;
            case 7:
                ((BaseToolActivity) target).finish();
                return;
            case 8:
                Function0 actionCallback = (Function0) target;
                int emptyState = ToolEmptyView.NONE;
                // The callback's return value is discarded.
                actionCallback.invoke();
                return;
            case 9:
                ((ToolInfoSheet) target).dismiss();
                return;
            default:
                throw new UnsupportedOperationException("ClickActionListener kind " + kind + " is not built yet");
        }
    }
}
