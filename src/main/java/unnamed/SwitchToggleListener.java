package unnamed;

import android.media.ToneGenerator;
import android.os.SystemClock;
import android.widget.CompoundButton;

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
            case 1:
                throw new UnsupportedOperationException("SwitchToggleListener kind " + kind + " is not built yet");
            default:
                MagneticActivity activity = (MagneticActivity) target;
                compoundButton.getClass();
                MagneticState beepHolder = activity.beepHolder;
                activity.beepEnabled = isChecked;
                if (isChecked) {
                    MagneticReading samples = activity.pendingSamples;
                    samples.startTime = SystemClock.elapsedRealtime();
                    samples.sum = 0.0d;
                    samples.count = 0;
                    samples.average = null;
                    if (((ToneGenerator) beepHolder.tone) == null) {
                        // The tone stays unset if the generator cannot be created
                        try {
                            instance = new ToneGenerator(3, 60);
                        } catch (RuntimeException e) {
                        }
                        beepHolder.tone = instance;
                        return;
                    }
                    return;
                }
                ToneGenerator toneGenerator = (ToneGenerator) beepHolder.tone;
                if (toneGenerator != null) {
                    toneGenerator.release();
                }
                beepHolder.tone = null;
                return;
        }
    }
}
