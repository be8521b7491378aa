/*
 * Three plain constants, NONE, MIDNIGHT_SUN and POLAR_NIGHT, with no data.
 */
package unnamed;

public enum PolarState {
    NONE, MIDNIGHT_SUN, POLAR_NIGHT
}
