package unnamed

/** What the weather tab shows: the skeleton, the weather, or an empty state. */
enum class WeatherState { LOADING, CONTENT, NO_INTERNET, ERROR, NO_LOCATION }

enum class UvLevel { LOW, MODERATE, HIGH, VERY_HIGH, EXTREME }
