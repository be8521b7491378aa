/*
 * Binder-backed RemoteServiceInterface whose behavior comes entirely from BinderBase, built from a
 * binder, string and byte.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy3 extends BinderBase implements RemoteServiceInterface {
    public RemoteServiceProxy3(IBinder iBinder, String str, byte variant) {
        super(iBinder, str, variant);
    }
}
