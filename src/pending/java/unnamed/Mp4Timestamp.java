/*
 * Value object for three MP4 header times (creation, modification and timescale), compared, hashed
 * and printed by those fields.
 */
package unnamed;

public final class Mp4Timestamp implements MetadataApplier {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final void applyMetadata(MetadataBuilder metadataBuilder) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp mp4Timestamp = (Mp4Timestamp) obj;
        return this.creationTime == mp4Timestamp.creationTime && this.modificationTime == mp4Timestamp.modificationTime && this.timescale == mp4Timestamp.timescale;
    }

    @Override
    public final int hashCode() {
        long creation = this.creationTime;
        long modification = this.modificationTime;
        // Each long is folded to an int as x ^ (x >>> 32), like Long.hashCode, then combined with
        // seed 17 (527 is 17*31) and multiplier 31; timescale is cut to its low 32 bits. Example:
        // creation 1, modification 2 and timescale 3 give (1+527)*31 = 16368, then (16368+2)*31 =
        // 507470, then 507473.
        return ((((((int) (creation ^ (creation >>> 32))) + 527) * 31) + ((int) (modification ^ (modification >>> 32)))) * 31) + ((int) this.timescale);
    }

    @Override
    public final String toString() {
        return "Mp4Timestamp: creation time=" + this.creationTime + ", modification time=" + this.modificationTime + ", timescale=" + this.timescale;
    }
}
