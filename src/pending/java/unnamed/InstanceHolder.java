/*
 * Holds a single SharedState, created at class initialisation and shared by every user.
 */
package unnamed;

public abstract class InstanceHolder {
    public static final SharedState instance = new SharedState();
}
