/*
 * The level's two modes: SURFACE keeps X and Y zeros, and EDGE keeps one zero per display
 * rotation.
 */
package unnamed;

public enum LevelMode {
    SURFACE, EDGE
}
