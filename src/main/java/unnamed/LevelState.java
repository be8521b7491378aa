/*
 * Three readings of the level, declared in order from LEVEL to TILTED.
 */
package unnamed;

public enum LevelState {
    LEVEL, ALMOST_LEVEL, TILTED
}
