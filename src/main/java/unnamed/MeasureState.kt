package unnamed

/** The measure screen's area units: [key] is saved in the instance state, [label] shown on its chip. */
enum class MeasureState(@JvmField val key: String, @JvmField val label: String, @JvmField val squareMeters: Double) {
    HECTARES("ha", "ha", 10000.0),
    ACRES("ac", "ac", 4046.8564224),
    SQUARE_METERS("m2", "m²", 1.0)
}
