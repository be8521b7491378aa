package unnamed;

import android.view.View;

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;

/** Steps the sun and moon screen one day back (kind 0) or ahead (kind 1), up to 365 days away. */
public final class DayStepListener implements View.OnClickListener {
    public final SunMoonActivity activity;
    public final byte kind;

    public DayStepListener(SunMoonActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int step = kind == 0 ? -1 : 1;
        activity.dayOffset = Math.max(-365, Math.min(365, activity.dayOffset + step));
        activity.refreshDetails();
    }
}
