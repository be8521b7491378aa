/*
 * Callback that forwards each heading value it receives to the bloom view, so the bloom turns with
 * the dial.
 */
package unnamed;

import com.ixbezo.compasspro.compass.BloomView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 1: the bloom follows the dial's heading. */
public final class ViewCallback implements Function1<Float, Unit> {
    public final BloomView bloom;
    public final byte kind;

    public ViewCallback(BloomView bloom, byte kind) {
        this.bloom = bloom;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Float heading) {
        bloom.setHeading(heading);
        return Unit.INSTANCE;
    }
}
