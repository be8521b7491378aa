/*
 * Schedule whose delay and timeout methods return itself unchanged and whose release does nothing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpSchedule extends Schedule {
    @Override
    public Schedule withDelay(long j2) {
        return this;
    }

    @Override
    public void release() {
    }

    @Override
    public Schedule withTimeout(long j2) {
        TimeUnit.MILLISECONDS.getClass();
        return this;
    }
}
