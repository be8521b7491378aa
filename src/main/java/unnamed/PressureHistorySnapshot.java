package unnamed;

import java.util.ArrayList;

/** The pressure readings of a moment's history window, oldest first. */
public final class PressureHistorySnapshot {
    public final ArrayList<PressureSample> samples;

    public PressureHistorySnapshot(ArrayList<PressureSample> samples) {
        this.samples = samples;
    }
}
