package unnamed

internal class SaveTrailCoroutine(val owner: TrailRepository, val trailId: String, val settings: TrailStats, val callback: (String?) -> Unit, val interval: Long) : suspend (o40) -> Unit {

    override suspend fun invoke(scope: o40) {
        val storage = owner.trailDao
        val completion = callback

        val track = vl6.m(TrailQuery(trailId, 2.toByte()), storage.database, true, false) as TrailItem?

        // Trails with fewer than two points are deleted instead of saved
        if (track != null && settings.amount >= 2) {
            val now = System.currentTimeMillis()
            val updated = TrailRepository.update(track, settings, interval, now)
            storage.upsert(updated)
            // The callback gets the id only when the trail was saved.
            completion(trailId)
        } else {
            // A trail that is not found also takes this branch, so the callback gets null.
            storage.deleteById(trailId)
            completion(null)
        }
    }
}
