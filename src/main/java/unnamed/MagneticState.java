package unnamed;

/** The magnetic screen's beep: its ToneGenerator while the screen is started and beeping, and when it last beeped. */
public final class MagneticState {
    public Object tone;
    public long lastBeepTime;
}
