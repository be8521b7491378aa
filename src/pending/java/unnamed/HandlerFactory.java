/*
 * Shared factory that builds a new Handler on the given looper and callback for each call and
 * wraps it in an mg5.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {

    public static final HandlerFactory INSTANCE = new HandlerFactory();

    public final mg5 createHandler(Looper looper, Handler.Callback callback) {
        return new mg5(new Handler(looper, callback));
    }
}
