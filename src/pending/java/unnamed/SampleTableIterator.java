/*
 * Steps through two tables in parallel. An offset table gives one 32- or 64-bit offset per step,
 * and a run table has entries that begin at 1-based indices and carry a value that holds until the
 * next entry begins. Both readers start at byte 12, and the first run entry must begin at 1.
 */
package unnamed;

public final class SampleTableIterator {
    public final DataReader stscReader;
    public final DataReader offsetReader;
    public final boolean useLargeOffsets;
    public final int sampleCount;
    public int sampleIndex = 0;
    public long sampleOffset = 0;
    public int sampleDescriptionIndex = 0;
    public int remainingChunkEntries = 0;
    public int nextChunkIndex = 0;

    public SampleTableIterator(DataReader dataReader, DataReader dataReader2, boolean useLargeOffsets) throws MalformedContainerException {
        this.stscReader = dataReader;
        this.offsetReader = dataReader2;
        this.useLargeOffsets = useLargeOffsets;
        dataReader2.setPosition(12);
        this.sampleCount = dataReader2.readUnsignedIntToInt();
        dataReader.setPosition(12);
        this.remainingChunkEntries = dataReader.readUnsignedIntToInt();
        ContainerChecks.checkContainerInput("first_chunk must be 1", dataReader.readInt() == 1);
        // Starting at -1 means advance must be called once before any field is read.
        this.sampleIndex = -1;
    }

    public final boolean advance() {
        int i = this.sampleIndex + 1;
        this.sampleIndex = i;
        if (i == this.sampleCount) {
            return false;
        }
        this.sampleOffset = this.useLargeOffsets ? this.offsetReader.readLong() : this.offsetReader.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkIndex) {
            this.sampleDescriptionIndex = this.stscReader.readUnsignedIntToInt();
            this.stscReader.skip(4);
            this.remainingChunkEntries--;
            // Converts the next entry's 1-based start to a 0-based step. Example: entries starting
            // at 1 and 3 refresh the value at steps 0 and 2, and the -1 set after the last entry
            // never matches.
            this.nextChunkIndex = this.remainingChunkEntries > 0 ? this.stscReader.readUnsignedIntToInt() - 1 : -1;
        }
        return true;
    }
}
