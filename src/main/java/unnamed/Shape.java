/*
 * Each constant builds its Path on the first use of pathProvider and then keeps it, so every
 * outline is built once per shape.
 */
package unnamed;

import android.graphics.Path;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Outline of one bloom ray, drawn in a 0.596 x 0.88 box. */
public enum Shape {
    OVAL, DIAMOND, CIRCLES, CAPSULE;

    public final Lazy pathProvider = LazyKt.lazy(this::createPath);

    private Path createPath() {
        Path path = new Path();
        switch (this) {
            case OVAL:
                path.addOval(0f, 0f, 0.596f, 0.88f, Path.Direction.CW);
                break;
            case DIAMOND:
                path.moveTo(0.298f, 0f);
                path.lineTo(0.596f, 0.44f);
                path.lineTo(0.298f, 0.88f);
                path.lineTo(0f, 0.44f);
                path.close();
                break;
            case CIRCLES:
                path.addCircle(0.298f, 0.298f, 0.298f, Path.Direction.CW);
                // The small circle spans y 0.58 to 0.88, so it just overlaps the big circle, which
                // ends at 0.596.
                path.addCircle(0.298f, 0.73f, 0.15f, Path.Direction.CW);
                break;
            default:
                // For CAPSULE, a corner radius of 0.298 is half the width, so both ends are
                // semicircles.
                path.addRoundRect(0f, 0f, 0.596f, 0.88f, 0.298f, 0.298f, Path.Direction.CW);
        }
        return path;
    }
}
