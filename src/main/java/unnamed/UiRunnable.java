package unnamed;

import android.content.Intent;

import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailDetailActivity;

/** Work posted to the main thread; kind picks it. Kind 20: a stopped trail was saved under value (null: too short to keep), and its details open. */
public final class UiRunnable implements Runnable {
    public final Object value;
    public final Object target;
    public final byte kind;

    public UiRunnable(Object value, Object target, byte kind) {
        this.value = value;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                TrailActivity activity = (TrailActivity) target;
                if (value != null) {
                    activity.startActivity(new Intent(activity, TrailDetailActivity.class).putExtra("trail_id", (String) value));
                }
                return;
            default:
                throw new UnsupportedOperationException("UiRunnable kind " + kind + " is not in the build (see README)");
        }
    }
}
