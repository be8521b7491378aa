/*
 * Maps each moon phase to its name's string resource.
 */
package unnamed

import com.ixbezo.compasspro.R

/** The name of each moon phase. */
object MoonPhaseLabels {
    /**
     * The when has no else branch, so a new MoonPhase constant stops the build until it is given a
     * string here.
     */
    fun labelRes(phase: MoonPhase): Int = when (phase) {
        MoonPhase.NEW_MOON -> R.string.moon_new
        MoonPhase.WAXING_CRESCENT -> R.string.moon_waxing_crescent
        MoonPhase.FIRST_QUARTER -> R.string.moon_first_quarter
        MoonPhase.WAXING_GIBBOUS -> R.string.moon_waxing_gibbous
        MoonPhase.FULL_MOON -> R.string.moon_full
        MoonPhase.WANING_GIBBOUS -> R.string.moon_waning_gibbous
        MoonPhase.LAST_QUARTER -> R.string.moon_last_quarter
        MoonPhase.WANING_CRESCENT -> R.string.moon_waning_crescent
    }
}
