package unnamed

/** A place as the geocoder names it. */
class ResolvedPlace(@JvmField val displayName: String)
