/*
 * Four levels; ordinal() and compareTo follow declaration order, LOW first.
 */
package unnamed;

public enum Strength {
    LOW, NORMAL, ELEVATED, STRONG
}
