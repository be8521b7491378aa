package unnamed

import com.ixbezo.compasspro.data.AppDatabase

/** The recorded trails in [database]. */
class TrailRepository(@JvmField val database: AppDatabase) {
    @JvmField val trailDao: TrailDao = database.trailDao()

    fun deleteTrail(id: String) = trailDao.deleteById(id)

    companion object {
        /** [track] with the totals of [stats] over [interval] ms, ended at [now] (null while it is recorded). */
        @JvmStatic
        fun update(track: TrailItem, stats: TrailStats, interval: Long, now: Long?) = TrailItem(track.id, track.name, track.startedAt, now,
            stats.distance, interval, stats.elevation, stats.maxAltitude, stats.minAltitude, stats.maxSpeed)
    }
}
