/*
 * Splits data into 255-byte pieces and turns each piece into a fixed 256-byte block. The blocks,
 * plus a SHA-256 of the whole input, are collected in an Envelope built through its builder. Each
 * block is length-prefixed, padded with random bytes and run through the twelve stages of
 * ChunkCipher. When a password is given, the block is then XORed with an RC4 keystream keyed by
 * the password's first 32 characters. Hashing uses one shared MessageDigest that is set by a
 * background thread; sha256 starts that thread on first use and waits on a latch for it.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class ChunkedEncryptor {
    /**
     * Serializes use of the shared digest, which holds state across reset, update and digest.
     */
    public final static Object digestLock = new Object();

    // Set by the background thread started in startSeedThread.
    public static MessageDigest digest;

    public final static Object threadLock = new Object();

    /**
     * Guarded by threadLock and only ever set to true, so at most one seed thread is started.
     */
    public static boolean seedThreadStarted;

    /**
     * sha256 waits on this for at most 2 seconds before reading digest.
     */
    public final static CountDownLatch digestReady = new CountDownLatch(1);

    public static EnvelopeBuilder buildEnvelope(String password, byte[] data) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        EnvelopeBuilder message;
        Vector<byte[]> result;
        int nb_strings;
        result = null;
        if (data.length > 0) {
            // Ceiling division: for example, 600 bytes gives 3 pieces of 255, 255 and 90 bytes.
            // Empty data skips splitting, and the method returns null.
            nb_strings = (data.length + 254) / 255;
            result = new Vector<byte[]>();
            for (int i = 0; i < nb_strings; ++i) {
                try {
                    byte[] piece;
                    // The last piece takes whatever remains, from 1 to 255 bytes.
                    if (data.length - i * 255 <= 255) {
                        piece = Arrays.copyOfRange(data, i * 255, data.length);
                    } else {
                        piece = Arrays.copyOfRange(data, i * 255, (i * 255) + 255);
                    }
                    result.add(piece);
                } catch (IndexOutOfBoundsException e) {
                    result = null;
                    break;
                }
            }
        }
        if (result != null && !result.isEmpty()) {
            message = Envelope.newBuilder();
            for (byte[] buf : result) {
                byte[] encodedChunk = encodeChunk(buf, password, false);
                ByteSlice byteString = ByteSequence.copyFrom(encodedChunk, 0, encodedChunk.length);
                message.copyOnWrite();
                Envelope.addChunk((Envelope) message.instance, byteString);
            }
            // The hash covers the original input, not the encoded blocks.
            byte[] shaChunk = sha256(data);
            ByteSlice byteString = ByteSequence.copyFrom(shaChunk, 0, shaChunk.length);
            message.copyOnWrite();
            Envelope.setHash((Envelope) message.instance, byteString);
        } else {
            message = null;
        }
        return message;
    }

    public static void startSeedThread() {
        synchronized (threadLock) {
            if (!seedThreadStarted) {
                seedThreadStarted = true;
                new Thread(new BackgroundTasks((byte) 4)).start();
            }
        }
    }

    /**
     * Throws NoSuchAlgorithmException when the digest is not ready within 2 seconds or the wait is
     * interrupted.
     */
    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest messageDigest;
        byte[] hash;
        synchronized (digestLock) {
            startSeedThread();
            messageDigest = null;
            try {
                // The wait happens while holding digestLock, so other callers queue behind it.
                if (digestReady.await(2, TimeUnit.SECONDS)) {
                    messageDigest = digest;
                }
            } catch (InterruptedException e) {
            }
            if (messageDigest == null) {
                throw new NoSuchAlgorithmException("Cannot compute hash");
            }
            messageDigest.reset();
            messageDigest.update(data);
            hash = digest.digest();
        }
        return hash;
    }

    public static byte[] encodeChunk(byte[] chunk, String password, boolean needSHA256) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] randomBytes;
        // Plain capacity is 255 bytes, or 223 when a 32-byte hash will be prepended, so the final
        // block is 256 bytes either way.
        int maxPlainChunkSize = true == needSHA256 ? 223 : 255;
        // Oversized input is replaced by an OversizeMarker message holding 4096, not truncated.
        if (chunk.length > maxPlainChunkSize) {
            MessageBuilder buf = OversizeMarker.newBuilder();
            buf.copyOnWrite();
            OversizeMarker.setValue((OversizeMarker) buf.instance, 4096L);
            chunk = ((OversizeMarker) buf.build()).toByteArray();
        }
        int chunkPlainSize = maxPlainChunkSize + 1;
        int chunkPayloadSize = chunk.length;
        // Block layout is one length byte, then the payload, then random padding up to
        // maxPlainChunkSize + 1 bytes; for example, a 90-byte piece gets 165 random bytes, for 256
        // in total.
        int chunkPaddingSize = chunkPayloadSize < maxPlainChunkSize ? maxPlainChunkSize - chunkPayloadSize : 0;
        if (chunkPaddingSize > 0) {
            randomBytes = new byte[chunkPaddingSize];
            new SecureRandom().nextBytes(randomBytes);
            chunk = ByteBuffer.allocate(chunkPlainSize).put((byte) chunkPayloadSize).put(chunk).put(randomBytes).array();
        } else {
            // A full 255-byte piece gets no padding, and its length byte 255 is stored as (byte)
            // -1.
            chunk = ByteBuffer.allocate(chunkPlainSize).put((byte) chunkPayloadSize).put(chunk).array();
        }
        if (true == needSHA256) {
            randomBytes = sha256(chunk);
            // Prepends the 32 hash bytes to the 224-byte block, giving 256.
            chunk = ByteBuffer.allocate(256).put(randomBytes).put(chunk).array();
        }
        byte[] output = new byte[256];
        ChunkCipher cypher = new ChunkCipher();
        int n = 0;
        // All twelve stages read chunk and write into output, in the order of the stages array.
        for (int i = 0; i < 12; ++i) {
            cypher.stages[i].apply(chunk, output);
        }

        if (password != null && password.length() > 0) {
            String k = password;
            // Only the first 32 characters are used, so passwords that share them produce the same
            // keystream.
            if (k.length() > 32) {
                k = k.substring(0, 32);
            }
            Rc4Key rc4Subkey = new Rc4Key(k.getBytes("UTF-8"), (byte) 0);
            int i = 0;
            int j = 0;
            // RC4 output loop over the key state prepared by Rc4Key, XORing one keystream byte
            // into each of the 256 output bytes; the & 0xff masks keep the indexes in 0 to 255.
            for (n = 0; n < 256; ++n) {
                i = (i + 1) & 0xff;
                j = (j + rc4Subkey.state[i]) & 0xff;
                byte t = rc4Subkey.state[i];
                rc4Subkey.state[i] = rc4Subkey.state[j];
                rc4Subkey.state[j] = t;
                output[n] = (byte) (output[n] ^ rc4Subkey.state[(rc4Subkey.state[i] + rc4Subkey.state[j]) & 0xff]);
            }
        }

        return output;
    }

    public ChunkedEncryptor() {
    }
}
