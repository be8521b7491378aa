package com.ixbezo.compasspro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the database, the flows and the background work behind a screen have caught up. */
public final class TestWait {
    private TestWait() {
    }

    /** Waits up to 5 s for condition, then asserts it. */
    public static void await(BooleanSupplier condition) {
        await(condition, 250);
    }

    /** Waits up to tries times 20 ms for condition, then asserts it. */
    public static void await(BooleanSupplier condition, int tries) {
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
