/*
 * Provides the current time, in milliseconds since boot, through a Kotlin function interface with
 * one shared instance.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

/** The chain's clock: milliseconds since boot. */
public final class DefaultClock implements Function0<Long> {
    public static final DefaultClock INSTANCE = new DefaultClock();

    @Override
    public Long invoke() {
        // This clock keeps counting through deep sleep and is not affected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }
}
