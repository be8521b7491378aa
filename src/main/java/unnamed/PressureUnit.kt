package unnamed

import com.ixbezo.compasspro.R

/** Pressure units in the order of the PRESSURE_UNIT setting; label is the unit's name. */
enum class PressureUnit(@JvmField val label: Int) {
    HPA(R.string.pressure_unit_hpa), INHG(R.string.pressure_unit_inhg), MMHG(R.string.pressure_unit_mmhg)
}
