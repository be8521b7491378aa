/*
 * Mutable holder of public fields with no behaviour; each starts null or false.
 */
package unnamed;

import java.util.ArrayList;

public final class SessionState {
    public boolean enabled;
    public Settings2 listener;
    public Listener apiLevel;
    public ArrayList schemeType;

    public SessionState() {
    }
}
