package unnamed

import com.ixbezo.compasspro.R

/** Pressure units in the order of the PRESSURE_UNIT setting; label is the unit's name, symbol its sign. */
enum class PressureUnit(@JvmField val label: Int, @JvmField val symbol: String) {
    HPA(R.string.pressure_unit_hpa, "hPa"), INHG(R.string.pressure_unit_inhg, "inHg"), MMHG(R.string.pressure_unit_mmhg, "mmHg")
}
