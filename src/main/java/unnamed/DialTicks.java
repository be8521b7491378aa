package unnamed;

/** Compass dial tables in degrees: a tick every 5°, a number every 30°, the four cardinal points. */
public final class DialTicks {
    public static final int[] angles = new int[72];
    public static final int[] labels = new int[12];
    public static final int[] cardinals = {0, 90, 180, 270};

    static {
        for (int i = 0; i < angles.length; i++) angles[i] = i * 5;
        for (int i = 0; i < labels.length; i++) labels[i] = i * 30;
    }
}
