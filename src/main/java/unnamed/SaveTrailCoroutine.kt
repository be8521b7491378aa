/*
 * Finalises a stored trail by id and reports the outcome through callback. The callback gets the
 * trail id after an upsert, or null after a deletion.
 */
package unnamed

internal class SaveTrailCoroutine(val owner: TrailRepository, val trailId: String, val settings: TrailStats, val callback: (String?) -> Unit, val interval: Long) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val storage = owner.trailDao
        val completion = callback

        val track: TrailItem? = storage.byId(trailId)

        // Trails with fewer than two points are deleted instead of saved
        if (track != null && settings.amount >= 2) {
            val now = System.currentTimeMillis()
            val updated = TrailRepository.update(track, settings, interval, now)
            storage.upsert(updated)
            completion(trailId)
        } else {
            // A trail id with no stored record also ends up here, so deleteById runs and the
            // callback receives null.
            storage.deleteById(trailId)
            completion(null)
        }
    }
}
