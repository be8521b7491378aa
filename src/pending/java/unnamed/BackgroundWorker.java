/*
 * Runnable whose mode byte selects one of two jobs on a u14 owner. Mode 0 creates and stores a u5
 * client when needed; any other mode passes the owner's a to x74.a.
 */
package unnamed;

import java.io.IOException;

public final class BackgroundWorker implements Runnable {
    public final byte mode;
    public final u14 owner;

    public BackgroundWorker(u14 owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                x74.a(this.owner.a);
                return;
            }
            case 0: {
                u14 target = this.owner;
                try {
                    // Runs only when f is still null and g is true. A ny0 or IOException leaves f
                    // null, so a later run can try again.
                    if (target.f == null && target.g) {
                        u5 client = new u5(target.a);
                        client.e(true);
                        target.f = client;
                    }
                } catch (ny0 | IOException e) {
                    target.f = null;
                }
                return;
            }
        }
    }
}
