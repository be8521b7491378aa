/*
 * Holds a latitude and longitude as two plain doubles.
 */
package unnamed

class Coordinate(val lat: Double, val lon: Double)
