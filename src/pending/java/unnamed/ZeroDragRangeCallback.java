/*
 * Overrides three ji1 methods: b and c return 0 and f returns null for any argument. The
 * constructor only forwards the Context.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

public final class ZeroDragRangeCallback extends ji1 {
    @Override
    public final int b(View decorView, int x) {
        return 0;
    }

    @Override
    public final int c(View rootView, int x) {
        return 0;
    }

    @Override
    public final PointF f(int x) {
        return null;
    }

    public ZeroDragRangeCallback(Context context) {
        super(context);
    }
}
