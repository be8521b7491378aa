package unnamed;

/**
 * Contract for an object with an id that records a latency per category and flushes.
 */
public interface Tracker {
    void flush();

    String getId();

    void record(String category, long latency);
}
