/*
 * ListenerSet over a caller-supplied Set; notifyListeners hands a new Action to dispatchToAll.
 */
package unnamed;

import java.util.Set;

public final class SetCallbackRegistry extends ListenerSet implements ListenerRegistry {

    public SetCallbackRegistry(Set set) {
        super(set);
    }

    @Override
    public void notifyListeners() {
        dispatchToAll(new Action((byte) 27));
    }
}
