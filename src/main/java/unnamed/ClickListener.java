package unnamed;

import android.view.View;

import com.ixbezo.compasspro.tools.barometer.BarometerActivity;

/** One click listener for several screens; kind picks the action on the barometer: units 0-2, allow location 3. */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!(target instanceof BarometerActivity)) {
            throw new UnsupportedOperationException("ClickListener for " + target + " is not built yet");
        }
        BarometerActivity activity = (BarometerActivity) target;
        if (kind == 3) {
            activity.sensorSource.request();
        } else {
            activity.setUnit(PressureUnit.values()[kind]);
        }
    }
}
