package unnamed

/** How a shown day relates to today. */
enum class DayRelation {
    YESTERDAY, TODAY, TOMORROW, OTHER
}
