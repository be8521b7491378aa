/*
 * Runnable that sets a shared AtomicBoolean to true when run, so another thread holding the same
 * flag can observe that it ran.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetter implements Runnable {
    public final AtomicBoolean flag;
    public final byte kind;

    public FlagSetter(AtomicBoolean atomicBoolean, byte b) {
        this.kind = b;
        this.flag = atomicBoolean;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both the 0 branch and the default set the flag, so every kind value gives the same
        // result.
        switch (this.kind) {
            case 0:
                this.flag.set(true);
                return;
            default:
                this.flag.set(true);
                return;
        }
    }
}
