/*
 * Binder-backed class that passes binder, descriptor and mode to bj3 and implements y11.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy
extends bj3
implements y11 {
    public ServiceProxy(IBinder binder, String descriptor, byte mode) {
        super(binder, descriptor, mode);
    }
}
