package unnamed

/** What the measure screen measures: a path's length or an enclosed area. */
enum class MeasureMode { DISTANCE, AREA }
