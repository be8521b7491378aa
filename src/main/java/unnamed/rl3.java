package unnamed;

import java.util.Arrays;

public final class rl3 {
    public long a;
    public long b;
    public long c;
    public long d;
    public long e;
    public long f;
    public int h;
    public final boolean[] g = new boolean[15];

    // Counts intervals that deviate from the first interval by more than 1,000,000 units
    // within a window of the last 15 samples.
    public final void a(long time) {
        // The first sample sets the start time and the second sets the reference interval b. For
        // example, with b at 16,000,000 an interval of 17,500,000 deviates by 1,500,000 and is
        // flagged.
        long count = this.d;
        boolean[] flags = this.g;
        if (count == 0) {
            this.a = time;
        } else if (count == 1) {
            this.b = time - this.a;
            this.f = 0 + (time - this.a);
            this.e = 1;
        } else {
            long delta = time - this.c;
            long deviation = delta - this.b;
            // Each slot is reused every 15 samples, so an in-range interval clears the flag left
            // 15 samples earlier.
            int index = (int) (count % 15);
            if (Math.abs(deviation) <= 1000000) {
                this.e++;
                this.f += delta;
                if (flags[index]) {
                    flags[index] = false;
                    this.h--;
                }
            } else if (!flags[index]) {
                flags[index] = true;
                this.h++;
            }
        }
        this.d++;
        this.c = time;
    }

    /**
     * Fields a, b and c are not cleared. The next two samples overwrite a and b.
     */
    public final void b() {
        this.d = 0;
        this.e = 0;
        this.f = 0;
        this.h = 0;
        Arrays.fill(this.g, false);
    }

    public final boolean c() {
        // True only after more than 15 samples and with no flagged slot.
        return this.d > ((long) 15) && this.h == 0;
    }
}
