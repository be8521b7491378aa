/*
 * Wraps an upstream uq0 and collects it through a ForwardingCollector around the downstream
 * collector, with the forwarding mode picked from this mode: 0 gives 1, 1 gives 7 and anything
 * else gives 8. A suspended result is returned unchanged; otherwise l73.a is returned.
 */
package unnamed;

public final class ChainedFlowCollector
implements uq0 {
    public final byte mode;
    public final uq0 delegate;

    public ChainedFlowCollector(Object object, byte mode) {
        this.mode = mode;
        // The argument is cast here, so an object that is not a uq0 fails with ClassCastException
        // at construction.
        this.delegate = (uq0) object;
    }

    @Override
    public final Object a(vq0 collector, j30 continuation) {
        Object unit = l73.a;
        p40 suspended = p40.COROUTINE_SUSPENDED;
        uq0 upstream = this.delegate;
        Object result;
        switch (this.mode) {
            default: {
                result = upstream.a(new ForwardingCollector(collector, (byte) 8), continuation);
                return result == suspended ? result : unit;
            }
            case 0: {
                result = upstream.a(new ForwardingCollector(collector, (byte) 1), continuation);
                return result == suspended ? result : unit;
            }
            case 1: {
                result = upstream.a(new ForwardingCollector(collector, (byte) 7), continuation);
                return result == suspended ? result : unit;
            }
        }
    }
}
