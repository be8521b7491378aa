package unnamed;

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
