package app.ads;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's rope iterator (not served here): the bytes of each piece, left to right. */
public final class RopeByteIterator implements ByteIterator {
    private final ArrayDeque<ByteString> pending = new ArrayDeque<>();
    private ByteString piece;
    private int position;

    public RopeByteIterator(RopeByteString rope) {
        pending.push(rope);
        nextPiece();
    }

    // Moves to the next non-empty piece, taking each rope's left side before its right.
    private void nextPiece() {
        piece = null;
        position = 0;
        while (piece == null && !pending.isEmpty()) {
            ByteString node = pending.pop();
            if (node instanceof RopeByteString) {
                pending.push(((RopeByteString) node).right);
                pending.push(((RopeByteString) node).left);
            } else if (!node.isEmpty()) {
                piece = node;
            }
        }
    }

    @Override
    public boolean hasNext() {
        return piece != null;
    }

    @Override
    public Byte next() {
        if (piece == null) {
            throw new NoSuchElementException();
        }
        byte value = piece.byteAtUnchecked(position++);
        if (position == piece.size()) {
            nextPiece();
        }
        return value;
    }
}
