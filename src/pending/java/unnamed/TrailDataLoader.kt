package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// The kind of TrailDataLoader outside the build (see README; the built kinds are in src/main/java)
class TrailDataLoader(
    private val sourceSig: Byte,
    private val filter: Any?
) {
    suspend fun load(collector: FlowCollector<Any?>, value: Any?) {
        val source: Flow<Any?> = when (sourceSig) {
            else -> {
                (value as Number).toInt()
                flow(FlowTask(9, null, filter as FlowHost))
            }
        }
        collector.emitAll(source)
    }
}
