package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

// Kind 0 sets the flag of the block's result, kind 1 hands the block a copy of the value and returns that copy, any other kind only runs the block.
class MapCopyCoroutine(val block: suspend (Any?) -> Any?, val kind: Byte) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                // The cast throws if the block returns anything but os1.
                val copy = block(value) as os1
                (copy.b.x as AtomicBoolean).set(true)
                copy
            }
            1 -> {
                val map = (value as os1).a()
                // This is a new LinkedHashMap with the same insertion order, so the block's
                // changes leave the original map alone.
                val copy = os1(LinkedHashMap(map), false)
                block(copy)
                copy
            }
            else -> {
                block(value)
                Unit
            }
        }
    }
}
