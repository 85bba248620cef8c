package app.ads;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the Mobile Ads SDK's own copy of protobuf-lite's ByteString (not served here): an
 * immutable byte sequence, a flat LiteralByteString or a RopeByteString tree of pieces.
 */
public abstract class ByteString implements Iterable<Byte> {
    public static final ByteString EMPTY = new LiteralByteString(new byte[0]);
    /** The cached hash code, 0 until hashCode() has computed it. */
    int hash;

    public abstract byte byteAt(int index);

    public abstract byte byteAtUnchecked(int index);

    public abstract int size();

    public abstract int treeDepth();

    public abstract boolean isBalanced();

    public abstract ByteString substring(int beginIndex, int endIndex);

    public abstract void copyTo(byte[] target, int sourceOffset, int targetOffset, int numberToCopy);

    public abstract CodedInputStream asReadOnlyByteBufferList();

    public abstract int partialHash(int h, int offset, int length);

    /** Carries a UTF-8 check across pieces: 0 at a character boundary, -1 once malformed. */
    public abstract int partialIsUtf8(int state, int offset, int length);

    public abstract String toStringWithCharset(Charset charset);

    public abstract boolean isValidUtf8();

    public abstract void writeTo(ByteOutput output);

    @Override
    public abstract boolean equals(Object other);

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = partialHash(size, 0, size);
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }

    @Override
    public Iterator iterator() {
        return newCodedInput();
    }

    /** Iterates the bytes in order. */
    public ByteIterator newCodedInput() {
        return new ByteIterator() {
            private int position;

            @Override
            public boolean hasNext() {
                return position < size();
            }

            @Override
            public Byte next() {
                if (position >= size()) {
                    throw new NoSuchElementException();
                }
                return byteAtUnchecked(position++);
            }
        };
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final byte[] toByteArray() {
        byte[] bytes = new byte[size()];
        copyTo(bytes, 0, 0, bytes.length);
        return bytes;
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException("Index " + index + " out of size " + size);
        }
    }

    /** Returns endIndex - beginIndex once the range lies within size. */
    public static int checkRange(int beginIndex, int endIndex, int size) {
        if (beginIndex < 0 || endIndex < beginIndex || endIndex > size) {
            throw new IndexOutOfBoundsException("Range " + beginIndex + ".." + endIndex + " out of size " + size);
        }
        return endIndex - beginIndex;
    }
}
