/*
 * Callback contract whose only method receives another instance of the same type.
 */
package unnamed;

public interface Callback3 {
    void attach(Callback3 callback3);
}
