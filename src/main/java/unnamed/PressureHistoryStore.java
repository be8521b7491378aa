package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * The pressure readings of the last three hours (one per app, from Koin), kept across stops in
 * {@link #file}, one "timestamp,hPa" line each.
 */
public final class PressureHistoryStore {
    private static final long WINDOW = 10_800_000L;
    public final File file;
    private final CoroutineScope scope;
    private ArrayList<PressureSample> samples;

    public PressureHistoryStore(Context context, CoroutineScope scope) {
        this.file = new File(context.getFilesDir(), "pressure_history.csv");
        this.scope = scope;
    }

    /** Keeps a reading taken now; at most one a minute, so three hours stay small. */
    public static void record(PressureHistoryStore store, float value) {
        long now = System.currentTimeMillis();
        ArrayList<PressureSample> samples = store.samples();
        if (samples.isEmpty() || now - samples.get(samples.size() - 1).timestamp >= 60_000L) {
            samples.add(new PressureSample(now, value));
        }
    }

    /** The readings of the three hours up to now, oldest first. */
    public PressureHistorySnapshot snapshot(long now) {
        samples().removeIf(sample -> now - sample.timestamp > WINDOW);
        return new PressureHistorySnapshot(new ArrayList<>(samples));
    }

    /** Writes the last three hours to the file, off the main thread. */
    public void persist(long now) {
        StringBuilder text = new StringBuilder();
        ResultHandler line = new ResultHandler((byte) 11);
        for (PressureSample sample : snapshot(now).samples) {
            text.append(line.invoke(sample)).append('\n');
        }
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ActionContinuation(this, text.toString(), null, (byte) 10));
    }

    private ArrayList<PressureSample> samples() {
        if (samples == null) {
            samples = new ArrayList<>();
            if (file.exists()) {
                for (String line : FilesKt.readLines(file, Charsets.UTF_8)) {
                    String[] parts = line.split(",");
                    samples.add(new PressureSample(Long.parseLong(parts[0]), Float.parseFloat(parts[1])));
                }
            }
        }
        return samples;
    }
}
