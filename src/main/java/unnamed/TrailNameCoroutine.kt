/*
 * Upserts a trail record labelled from trailTime in the device locale, such as "Trail 5 Mar
 * 14:07", with its other fields zeroed or null.
 */
package unnamed

internal class TrailNameCoroutine(val owner: TrailRepository, val trailId: String, val trailTime: Long) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val label = "Trail ${java.text.SimpleDateFormat("d MMM HH:mm", java.util.Locale.getDefault()).format(java.util.Date(trailTime))}"
        val trailUpdated = TrailItem(trailId, label, trailTime, null, 0.0, 0L, 0.0, null, null, 0.0)

        owner.trailDao.upsert(trailUpdated)
    }
}
