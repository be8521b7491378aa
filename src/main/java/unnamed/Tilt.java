package unnamed;

/** Tilt in degrees about the two screen axes. */
public final class Tilt {
    public final float x;
    public final float y;

    public Tilt(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean isValid() {
        return Float.isFinite(x) && Float.isFinite(y);
    }

    /** Within the ±10° a bubble can show. */
    public boolean isInTiltRange() {
        return Math.abs(x) <= 10f && Math.abs(y) <= 10f;
    }

    /** Within 1° on both axes: level enough for a surface. */
    public boolean isLevel() {
        return Math.abs(x) <= 1f && Math.abs(y) <= 1f;
    }
}
