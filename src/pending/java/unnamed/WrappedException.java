/*
 * Checked exception that keeps a ProcessingError as its cause and a TrackFormat in detail.
 */
package unnamed;

public final class WrappedException extends Exception{
        public final TrackFormat detail;

        public WrappedException(ProcessingError cause, TrackFormat format) {
            super(cause);
            this.detail = format;
        }
}
