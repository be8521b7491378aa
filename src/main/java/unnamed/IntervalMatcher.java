package unnamed;

import java.util.Arrays;

public final class IntervalMatcher {
    public long firstTime;
    public long referenceInterval;
    public long lastTime;
    public long sampleCount;
    public long matchingCount;
    public long matchingIntervalSum;
    public int outlierCount;
    public final boolean[] outlierFlags = new boolean[15];

    // Counts intervals that deviate from the first interval by more than 1,000,000 units
    // within a window of the last 15 samples.
    public final void addSample(long time) {
        // The first sample sets the start time and the second sets the reference interval. For
        // example, with a reference interval of 16,000,000 an interval of 17,500,000 deviates by
        // 1,500,000 and is flagged.
        long count = this.sampleCount;
        boolean[] flags = this.outlierFlags;
        if (count == 0) {
            this.firstTime = time;
        } else if (count == 1) {
            this.referenceInterval = time - this.firstTime;
            this.matchingIntervalSum = 0 + (time - this.firstTime);
            this.matchingCount = 1;
        } else {
            long delta = time - this.lastTime;
            long deviation = delta - this.referenceInterval;
            // Each slot is reused every 15 samples, so an in-range interval clears the flag left
            // 15 samples earlier.
            int index = (int) (count % 15);
            if (Math.abs(deviation) <= 1000000) {
                this.matchingCount++;
                this.matchingIntervalSum += delta;
                if (flags[index]) {
                    flags[index] = false;
                    this.outlierCount--;
                }
            } else if (!flags[index]) {
                flags[index] = true;
                this.outlierCount++;
            }
        }
        this.sampleCount++;
        this.lastTime = time;
    }

    /**
     * firstTime, referenceInterval and lastTime are not cleared. The next two samples overwrite
     * the first two.
     */
    public final void reset() {
        this.sampleCount = 0;
        this.matchingCount = 0;
        this.matchingIntervalSum = 0;
        this.outlierCount = 0;
        Arrays.fill(this.outlierFlags, false);
    }

    public final boolean isSynced() {
        // True only after more than 15 samples and with no flagged slot.
        return this.sampleCount > ((long) 15) && this.outlierCount == 0;
    }
}
