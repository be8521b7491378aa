package unnamed

/** One 3-hour forecast step: time in epoch seconds, °C, condition id, rain chance 0..1. */
class HourlyItem(@JvmField val time: Int, @JvmField val temp: Double, @JvmField val conditionCode: Int, @JvmField val rain: Double?)
