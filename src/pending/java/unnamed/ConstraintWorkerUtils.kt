/*
 * Passes the tracker's states for one work spec through wrapping operators, suspends, and returns
 * the reason of the resulting ConstraintResult.
 */
@file:JvmName("ConstraintWorkerUtils")

package unnamed

@JvmField
val TAG: String = WorkLogger.makeTag("ConstraintTrkngWrkr")

suspend fun fetchConstraintCount(tracker: PressureHistorySnapshot, spec: WorkDescriptor): Int {
    val states = tracker.track(spec)
    val tracked = FlowOperator(states, ConstraintBlock(0, null, spec), 1)
    val result: ConstraintResult = p53.o(DecoderWrapper(tracked, 0))
    return result.reason
}
