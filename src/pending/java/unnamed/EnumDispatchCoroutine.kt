/*
 * Walks the items in order and, by each item's ordinal, skips it or calls applyPrimary or
 * applySecondary with the sink and index.
 */
package unnamed

internal suspend fun enumDispatch(items: Array<StepKind>, processor: StepHandler, sink: StepSink) {
    val step = items
    for (i in step.indices) {
        when (step[i].ordinal) {
            0 -> {}
            1 -> processor.applyPrimary(sink, i)
            2 -> processor.applySecondary(sink, i)
            else -> {
                ErrorReporter.throwNoWhenBranchMatched()
                return
            }
        }
    }
}
