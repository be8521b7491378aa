/*
 * IInterface type whose constructor passes the binder, interface name and byte flag unchanged to
 * BinderBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterfaceProxy extends BinderBase implements IInterface
{
    public BinderInterfaceProxy(final IBinder binderProxy, final String interfaceName, final byte b) {
        super(binderProxy, interfaceName, b);
    }
}
