package app.ads;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's LiteralByteString (not served here): a ByteString over one array. */
public final class LiteralByteString extends LeafByteString {
    private final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[index];
    }

    @Override
    public byte byteAtUnchecked(int index) {
        return bytes[index];
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        int length = checkRange(beginIndex, endIndex, bytes.length);
        if (length == 0) {
            return EMPTY;
        }
        // Protobuf-lite shares the array through a bounded view for a partial range; this stub
        // copies those bytes into a new array instead.
        return length == bytes.length ? this : new LiteralByteString(Arrays.copyOfRange(bytes, beginIndex, endIndex));
    }

    @Override
    public void copyTo(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
    }

    @Override
    public ByteBuffer asReadOnlyByteBuffer() {
        return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
    }

    @Override
    public CodedInputStream asReadOnlyByteBufferList() {
        return new StreamDecoder(new ByteBufferListInputStream(Collections.singletonList(asReadOnlyByteBuffer())));
    }

    @Override
    public int partialHash(int h, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }

    /**
     * A state other than 0 and -1 holds the bytes of an unfinished character: their count in the
     * top byte, then the bytes themselves, first byte highest.
     */
    @Override
    public int partialIsUtf8(int state, int offset, int length) {
        if (state == -1) {
            return -1;
        }
        int count = state >>> 24;
        byte[] pending = new byte[4];
        for (int i = 0; i < count; i++) {
            pending[i] = (byte) (state >>> (16 - 8 * i));
        }
        for (int i = offset; i < offset + length; i++) {
            pending[count++] = bytes[i];
            int needed = sequenceLength(pending[0]);
            if (needed == 0 || !validNext(pending, count)) {
                return -1;
            }
            if (count == needed) {
                count = 0;
            }
        }
        int result = count << 24;
        for (int i = 0; i < count; i++) {
            result |= (pending[i] & 0xFF) << (16 - 8 * i);
        }
        return result;
    }

    // The length of the character that lead starts, or 0 if lead can't start one.
    private static int sequenceLength(byte lead) {
        int b = lead & 0xFF;
        return b < 0x80 ? 1 : b < 0xC2 ? 0 : b < 0xE0 ? 2 : b < 0xF0 ? 3 : b < 0xF5 ? 4 : 0;
    }

    // Checks the newest of count pending bytes; the second byte also rules out overlong forms,
    // surrogates and code points above U+10FFFF.
    private static boolean validNext(byte[] pending, int count) {
        if (count == 1) {
            return true;
        }
        int b = pending[count - 1] & 0xFF;
        if ((b & 0xC0) != 0x80) {
            return false;
        }
        if (count > 2) {
            return true;
        }
        int lead = pending[0] & 0xFF;
        return !(lead == 0xE0 && b < 0xA0 || lead == 0xED && b > 0x9F
                || lead == 0xF0 && b < 0x90 || lead == 0xF4 && b > 0x8F);
    }

    @Override
    public boolean isValidUtf8() {
        return partialIsUtf8(0, 0, bytes.length) == 0;
    }

    @Override
    public String toStringWithCharset(Charset charset) {
        return new String(bytes, charset);
    }

    @Override
    public void writeTo(ByteOutput output) {
        output.write(bytes, 0, bytes.length);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ByteString) || ((ByteString) other).size() != bytes.length) {
            return false;
        }
        if (other instanceof RopeByteString) {
            return other.equals(this);
        }
        ByteString that = (ByteString) other;
        if (hash != 0 && that.hash != 0 && hash != that.hash) {
            return false;
        }
        return equalsRange(that, 0, bytes.length);
    }
}
