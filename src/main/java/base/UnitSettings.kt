package base

import unnamed.AppPrefs

/** The user's units: metric unless IS_METRIC is turned off. */
object UnitSettings {
    fun isMetric() = AppPrefs.prefs.getBoolean("IS_METRIC", true)
}
