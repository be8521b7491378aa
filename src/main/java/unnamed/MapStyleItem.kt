package unnamed

/** A tile of the map style sheet: the map type it stores under MAP_TYPE (1..4), its views and art. */
class MapStyleItem(@JvmField val kind: Byte, val toolItem: ToolItemBinding, val previewRes: Int, val iconRes: Int, val titleRes: Int)
