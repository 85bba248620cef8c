package app.ads;

import java.nio.ByteBuffer;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's LeafByteString (not served here): a ByteString that is one piece. */
public abstract class LeafByteString extends ByteString {
    public abstract ByteBuffer asReadOnlyByteBuffer();

    @Override
    public final int treeDepth() {
        return 0;
    }

    @Override
    public final boolean isBalanced() {
        return true;
    }

    /** Whether this piece's first length bytes equal other's bytes from offset on. */
    public final boolean equalsRange(ByteString other, int offset, int length) {
        // Unlike protobuf-lite's LiteralByteString, this throws no IllegalArgumentException when
        // the range passes other's end.
        for (int i = 0; i < length; i++) {
            if (byteAtUnchecked(i) != other.byteAtUnchecked(offset + i)) {
                return false;
            }
        }
        return true;
    }
}
