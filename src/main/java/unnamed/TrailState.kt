package unnamed

/**
 * The trail recorder's state: its [status], the trail being recorded, the time recorded before the
 * last resume ([accumulated], ms) and the elapsedRealtime of that resume ([elapsedBase]), the
 * totals so far and the current speed (m/s).
 */
data class TrailState(
    @JvmField val status: RecordingState = RecordingState.IDLE,
    @JvmField val trailId: String? = null,
    @JvmField val accumulated: Long = 0L,
    @JvmField val elapsedBase: Long = 0L,
    @JvmField val stats: TrailStats = TrailStats(),
    @JvmField val speed: Double = 0.0
)

/** Totals of a recording: metres walked, metres climbed, points taken, altitude range (m) and top speed (m/s). */
data class TrailStats(
    @JvmField val distance: Double = 0.0,
    @JvmField val elevation: Double = 0.0,
    @JvmField val amount: Int = 0,
    @JvmField val maxAltitude: Double? = null,
    @JvmField val minAltitude: Double? = null,
    @JvmField val maxSpeed: Double = 0.0
)
