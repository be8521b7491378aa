/*
 * Function reference used as a two-argument segment factory: invoke unboxes the first argument as
 * a long id, casts the second to the previous SemaphoreSegment, and builds a new segment from both
 * with 0 as its third argument.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends FunctionReferenceImpl implements Function2 {
    /**
     * Shared singleton; arity 2 matches the two arguments of invoke.
     */
    public static final SemaphoreSegmentFactory SEGMENT_CREATOR = new SemaphoreSegmentFactory(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(final Object id, final Object previous) {
        final long p = ((Number) id).longValue();
        final SemaphoreSegment p2 = (SemaphoreSegment) previous;
        final int permits = SemaphoreKt.a;
        return new SemaphoreSegment(p, p2, 0);
    }
}
