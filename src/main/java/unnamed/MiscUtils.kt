/*
 * Turns a latitude/longitude pair into labelled display text in a format chosen by an integer
 * code, including UTM and MGRS grids computed from radians, and returns em-dash placeholders when
 * a value is missing or cannot be converted. Small helpers launch coroutines tied to a lifecycle
 * or to a scope with bitmask-selected defaults, and render an optional altitude in metres or feet.
 */
@file:JvmName("MiscUtils")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Codes 1 to 4 pick a CommonUtils formatter, 5 gives one UTM string, 6 one MGRS string and any
 * other code plain degrees; each formatter gets true with the latitude and false with the
 * longitude.
 */
fun formatCoordinates(latitude: Double?, longitude: Double?, format: Int): CoordinateFormat {
	if (latitude != null && longitude != null) {
		when (format) {
			1 -> return CoordinateFormat("LAT.", CommonUtils.formatDecimalCoordinate(latitude, true), "LNG.", CommonUtils.formatDecimalCoordinate(longitude, false))
			2 -> return CoordinateFormat("LAT.", CommonUtils.formatSexagesimalMinutes(latitude, true), "LNG.", CommonUtils.formatSexagesimalMinutes(longitude, false))
			3 -> return CoordinateFormat("LAT.", CommonUtils.formatSexagesimalSymbols(latitude, true), "LNG.", CommonUtils.formatSexagesimalSymbols(longitude, false))
			4 -> return CoordinateFormat("LAT.", CommonUtils.formatSexagesimalSeconds(latitude, true), "LNG.", CommonUtils.formatSexagesimalSeconds(longitude, false))
			5 -> {
				// degrees to radians
				val utm = toUtmCoordinate(LatLng3(latitude * 0.017453292519943295), LatLng3(longitude * 0.017453292519943295))
				val hemisphere = if (utm.hemisphere == Hemisphere.NORTH) "N" else "S"
				// Easting and northing are floored, not rounded, so an easting of 500000.9 prints
				// as 500000E.
				val text = "${utm.zone} $hemisphere ${Math.floor(utm.easting).toLong()}E ${Math.floor(utm.northing).toLong()}N"
				return CoordinateFormat("UTM", text, null, null)
			}
			6 -> {
				val latRadians = latitude * 0.017453292519943295
				val lonRadians = longitude * 0.017453292519943295
				val converter = MgrsFormatter()
				converter.gridText = ""
				// Latitude outside ±π/2 sets error 1; a longitude below -π or above 2π then
				// overwrites it with 2, so only one of the two codes survives.
				var error: Long = if (!(latRadians < -1.5707963267948966) && !(latRadians > 1.5707963267948966)) 0L else 1L
				if (lonRadians < -3.141592653589793 || lonRadians > 6.283185307179586) {
					error = 2L
				}
				if (error == 0L) {
					// UTM-based grid between 80S and 84N, polar grid outside
					if (!(latRadians < -1.3962634015954636) && !(latRadians > 1.4660765716752369)) {
						try {
							val utm = toUtmCoordinate(LatLng3(latRadians), LatLng3(lonRadians))
							// Bits returned by the converter are ORed into error; any exception
							// during conversion replaces the whole code with 4096 here or 8192 in
							// the polar branch.
							error = error or converter.computeZoneBand(utm.zone, latRadians, utm.easting, utm.northing, 5L)
						} catch (e: Exception) {
							error = 4096L
						}
					} else {
						try {
							val polar = CommonUtils2.toUpsCoordinate(LatLng3(latRadians), LatLng3(lonRadians))!!
							error = error or converter.validateAndPrepare(polar.hemisphere, polar.easting, polar.northing, 5L)
						} catch (e: Exception) {
							error = 8192L
						}
					}
				}
				// Any non-zero error falls through to the placeholder below, while a zero error
				// with empty grid text throws IllegalStateException instead.
				if (error == 0L) {
					val grid: String = converter.gridText
					if (grid.length != 0) {
						return CoordinateFormat("MGRS, USNG", grid, null, null)
					}
					error("String Is Empty")
				}
			}
			else -> return CoordinateFormat("LAT.", CommonUtils.formatDegrees(latitude), "LNG.", CommonUtils.formatDegrees(longitude))
		}
	}
	// Without both coordinates, or when MGRS cannot convert them, a dash placeholder is still
	// returned, labelled to match the requested format.
	if (format != 5) {
		if (format != 6) {
			return CoordinateFormat("LAT.", "\u2014", "LNG.", "\u2014")
		}
		return CoordinateFormat("MGRS, USNG", "\u2014", null, null)
	}
	return CoordinateFormat("UTM", "\u2014", null, null)
}

/** Runs [block] in [owner]'s scope each time it reaches [state], cancelled when it falls below. */
fun launchOnLifecycle(owner: LifecycleOwner, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
	owner.lifecycleScope.launch { owner.repeatOnLifecycle(state, block) }
}

/** Bit 0 of [mask] selects the default context, bit 1 the default start mode. */
fun startCoroutineInScopeDefault(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job {
	// A set bit ignores the matching argument; a clear bit with a null argument throws
	// NullPointerException from !!, so only mask 3 accepts both as null.
	return scope.launch(
		if ((mask and 1) != 0) EmptyCoroutineContext else context!!,
		if ((mask and 2) != 0) CoroutineStart.DEFAULT else start!!,
		block
	)
}

/**
 * %.0f rounds to whole units: 1234.5 prints "1235 m", and 100 in imperial becomes 328.08399,
 * printed "328 ft"; Locale.US fixes the number formatting.
 */
fun Double?.formatAltitude(isMetric: Boolean): String {
	return if (this == null) {
		"\u2014"
	} else if (isMetric) {
		String.format(Locale.US, "%.0f m", this)
	} else {
		// metres to feet
		String.format(Locale.US, "%.0f ft", this * 3.2808399)
	}
}
