/*
 * Lazy initializer that fetches one of the trail screen's services from Koin, chosen by kind.
 */
package unnamed;

import com.ixbezo.compasspro.data.AppDatabase;
import com.ixbezo.compasspro.tools.trail.TrailActivity;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/** Resolves the trail screen's shared services: the recorder (0), the database (1), the location source (2). */
public final class TrailLazyInit implements Function0<Object> {
    public final TrailActivity activity;
    public final byte kind;

    public TrailLazyInit(TrailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 or 1, not only 2, resolves to LocationTracker.
        return KoinJavaComponent.get(kind == 0 ? TrailRecorder.class : kind == 1 ? AppDatabase.class : LocationTracker.class);
    }
}
