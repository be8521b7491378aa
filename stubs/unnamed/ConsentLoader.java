// Stand-in for Google's User Messaging Platform (needs Google's consent servers): runs the
// consent information updates of one session, on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConsentLoader {
    public final ConsentSession session;
    public final Executor executor;

    ConsentLoader(ConsentSession session) {
        this.session = session;
        Handler main = new Handler(Looper.getMainLooper());
        this.executor = main::post;
    }
}
