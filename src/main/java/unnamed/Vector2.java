/*
 * Immutable pair of float coordinates, x and y.
 */
package unnamed;

/** A 2-float vector. */
public final class Vector2 {
    public final float x;
    public final float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
