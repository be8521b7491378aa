/*
 * BinderBase proxy for a remote binder, passing descriptor and type unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderBase {
    public RemoteBinderProxy(IBinder binder, String descriptor, byte type) {
        super(binder, descriptor, type);
    }
}
