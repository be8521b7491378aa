package unnamed;

import java.util.ArrayList;

/**
 * Segments are addressed by index up to count() or looked up by start time.
 */
public interface SegmentSource {
    /** Number of segments in this source. */
    int count();

    /** Timestamp of the segment at [index]. */
    long getTimestamp(int index);

    /** Segments found for the given time. */
    ArrayList findByTime(long startMs);
}
