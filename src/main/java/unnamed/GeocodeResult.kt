package unnamed

/** An address as the geocoder writes it. */
class GeocodeResult(@JvmField val addressLine: String)
