/*
 * Two values telling the northern hemisphere from the southern.
 */
package unnamed;

public enum Hemisphere {
    NORTH,
    SOUTH
}
