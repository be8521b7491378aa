/*
 * Timeline with exactly one period and one window, both placeholders; the period's uid is
 * PlaceholderUids.UID and the window wraps source.
 */
package unnamed;

public final class SinglePeriodTimeline extends BaseTimeline {

    public final TimelineSource source;

    public SinglePeriodTimeline(final TimelineSource timelineSource) {
        this.source = timelineSource;
    }

    @Override
    public final int indexOfPeriod(Object uid) {
        // Compared by identity, so only that exact object maps to index 0; any other uid, even an
        // equal one, gives -1.
        if (uid == PlaceholderUids.UID) {
            return 0;
        }
        return -1;
    }

    @Override
    public final int periodCount() {
        return 1;
    }

    @Override
    public final int windowCount() {
        return 1;
    }

    @Override
    public final TimelinePeriod period(final int periodIndex, final TimelinePeriod period, final boolean setIds) {
        // Ids are filled only when setIds is true, otherwise both are null; the given period
        // object is filled in and returned.
        final Integer manifest = setIds ? Integer.valueOf(0) : null;
        final Object uid = setIds ? PlaceholderUids.UID : null;
        final AdGroupState adState = AdGroupState.NONE;
        period.set(manifest, uid, 0, -9223372036854775807L, true);
        return period;
    }

    @Override
    public final Window2 window(final int windowIndex, final Window2 window, final long defaultPositionUs) {
        final Object tag = Window2.TAG;
        // windowIndex and defaultPositionUs are ignored, and the window is always flagged as a
        // placeholder after set.
        window.set(this.source, false, true, null, -9223372036854775807L);
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public final Object uidOfPeriod(final int periodIndex) {
        return PlaceholderUids.UID;
    }

}
