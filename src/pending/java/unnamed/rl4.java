/*
 * An IInterface proxy that passes its binder, string and byte to bj3 unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class rl4 extends bj3 implements IInterface {
    public rl4(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
