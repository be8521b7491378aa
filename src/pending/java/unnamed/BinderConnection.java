/*
 * Binder-backed connection that passes binder, descriptor and kind unchanged to its base.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends BinderBase {

    public BinderConnection(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
