/*
 * Reads Ogg page headers from a StreamInput with peek reads, so the read position stays where it
 * was and a caller can decide what to consume. readPageHeader resets every header field and then
 * fills them from the 27-byte fixed header and the lacing table that follows it. resync searches
 * forward for the capture pattern to find the next page boundary. Each call reuses one scratch
 * buffer and the lace array.
 */
package unnamed;

import java.io.EOFException;

public final class OggPageHeader {

    public int headerSize;
    public int payloadSize;
    public long granulePosition;
    public short streamVersion;
    public short segmentCount;
    /**
     * Sized 255 because the segment count is a single unsigned byte.
     */
    public final int[] laceValues;
    public final DataReader scratchBuffer;

    public OggPageHeader() {
        this.laceValues = new int[255];
        this.scratchBuffer = new DataReader(255);
    }

    /**
     * Returns true only when the fixed header and the full lacing table were peeked and the
     * revision is 0. When allowEndOfInput is true, running out of input or an unsupported revision
     * gives false. When it is false, they throw. Fields are cleared first, so a false result
     * leaves them zero.
     */
    public final boolean readPageHeader(StreamInput input, boolean allowEndOfInput) throws ParseException {
        try {
            this.streamVersion = 0;
            this.granulePosition = 0L;
            this.segmentCount = 0;
            this.headerSize = 0;
            this.payloadSize = 0;
            DataReader scratchBuffer = this.scratchBuffer;
            // 27 bytes is the fixed part of an Ogg page header, before the lacing table.
            scratchBuffer.reset(27);
            byte[] bytes = scratchBuffer.data;
            boolean headerRead;
            try {
                if (false) {
                    throw (EOFException) null;
                }
                headerRead = input.peekFully(bytes, 0, 27, allowEndOfInput);
            } catch (EOFException e) {
                if (!allowEndOfInput) {
                    throw e;
                }
                headerRead = false;
            }
            // "OggS" capture pattern
            if (headerRead && scratchBuffer.readUnsignedInt() == 1332176723L) {
                // Only stream structure revision 0 is accepted.
                if (scratchBuffer.readUnsignedByte() != 0) {
                    if (!allowEndOfInput) {
                        throw ParseException.create("unsupported bit stream revision");
                    }
                    return false;
                }
                // Keeps the header-type flag byte that follows the revision.
                this.streamVersion = (short) scratchBuffer.readUnsignedByte();
                // Ogg stores the granule position little-endian, so the bytes read are reversed.
                granulePosition = Long.reverseBytes(scratchBuffer.readLong());
                // Skips the serial number, page sequence number and checksum, which take 4 bytes
                // each.
                scratchBuffer.readInt();
                scratchBuffer.readInt();
                scratchBuffer.readInt();
                int laceCount = scratchBuffer.readUnsignedByte();
                this.segmentCount = (short) laceCount;
                // For example, 3 segments make a 30-byte header.
                headerSize = laceCount + 27;
                scratchBuffer.reset(laceCount);
                byte[] laceBytes = scratchBuffer.data;
                short segments = this.segmentCount;
                boolean laceRead;
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    laceRead = input.peekFully(laceBytes, 0, segments, allowEndOfInput);
                } catch (EOFException e) {
                    if (!allowEndOfInput) {
                        throw e;
                    }
                    laceRead = false;
                }
                if (laceRead) {
                    // The payload size is the sum of the lace values; for example, laces 255, 255
                    // and 10 give 520 bytes.
                    for (int i = 0; i < this.segmentCount; i++) {
                        int lace = scratchBuffer.readUnsignedByte();
                        this.laceValues[i] = lace;
                        this.payloadSize += lace;
                    }
                    return true;
                }
            }
            return false;
        } catch (Throwable thrown) {
            // Lets a checked EOFException leave the method without changing its throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Requires the peek position to equal the read position. It advances one byte at a time until
     * the 4-byte capture pattern is peeked, then returns true with the stream positioned at its
     * first byte. Otherwise it skips to the limit or to the end of input and returns false. A
     * limit of -1 means no limit.
     */
    public final boolean resync(StreamInput input, long limit) {
        JsonAdapter.checkArgument(input.getPeekPosition() == input.getPosition());
        DataReader scratchBuffer = this.scratchBuffer;
        scratchBuffer.reset(4);
        while (true) {
            // The pattern is only searched for while all 4 of its bytes would fall before the
            // limit.
            if ((limit == -1 || input.getPeekPosition() + 4 < limit)) {
                boolean found = false;
                byte[] bytes = scratchBuffer.data;
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    found = input.peekFully(bytes, 0, 4, true);
                } catch (EOFException ignored) {
                }
                if (!found) {
                    break;
                }
                scratchBuffer.setPosition(0);
                if (scratchBuffer.readUnsignedInt() == 1332176723) {
                    // Rewinds the peek so the next read starts at the pattern itself.
                    input.resetPeekPosition();
                    return true;
                }
                input.resetPeekPosition();
                input.skipByte();
            } else {
                break;
            }
        }
        // No pattern was found, so the remaining bytes up to the limit are consumed, stopping
        // early when skipByte reports end of input with -1.
        while (limit == -1 || input.getPeekPosition() < limit) {
            if (input.skipByte() == -1) {
                break;
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
