package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class RopeByteStringTest {
    private static ByteString bytes(String text) {
        return new LiteralByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    // "hello world" as three pieces, with an empty piece in the middle
    private static RopeByteString rope() {
        return new RopeByteString(new RopeByteString(bytes("hel"), ByteString.EMPTY), new RopeByteString(bytes("lo w"), bytes("orld")));
    }

    @Test
    public void concatenationAndByteAccessSpanThePieces() {
        ByteString flat = RopeByteString.concat(bytes("hel"), bytes("lo"));
        assertTrue(flat instanceof LiteralByteString);
        assertEquals("hello", flat.toStringWithCharset(StandardCharsets.UTF_8));
        RopeByteString rope = rope();
        assertEquals(11, rope.size());
        assertEquals(2, rope.treeDepth());
        assertEquals('l', rope.byteAt(3));
        assertEquals('d', rope.byteAt(10));
        assertArrayEquals("hello world".getBytes(StandardCharsets.UTF_8), rope.toByteArray());
        try {
            rope.byteAt(11);
            throw new AssertionError("no bounds check");
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void substringTakesOnlyThePiecesItSpans() {
        RopeByteString rope = rope();
        assertEquals(bytes("lo wo"), rope.substring(3, 8));
        assertEquals(bytes("el"), rope.substring(1, 3));
        assertEquals(bytes("orl"), rope.substring(7, 10));
        assertTrue(rope.substring(0, 11) == rope);
        assertTrue(rope.substring(4, 4).isEmpty());
    }

    @Test
    public void equalityIgnoresHowTheBytesAreSplit() {
        RopeByteString rope = rope();
        ByteString other = new RopeByteString(bytes("hello "), new RopeByteString(bytes("wo"), bytes("rld")));
        assertEquals(rope, other);
        assertEquals(rope, bytes("hello world"));
        assertEquals(bytes("hello world"), rope);
        assertEquals(rope.hashCode(), bytes("hello world").hashCode());
        assertNotEquals(rope, bytes("hello worle"));
        assertNotEquals(rope, bytes("hello"));
    }

    @Test
    public void iterationWalksEveryPieceInOrder() throws Exception {
        StringBuilder seen = new StringBuilder();
        for (Object b : rope()) {
            seen.append((char) (byte) (Byte) b);
        }
        assertEquals("hello world", seen.toString());
        InputStream pieces = ((StreamDecoder) rope().asReadOnlyByteBufferList()).input;
        assertEquals("hello world", new String(pieces.readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(rope().isValidUtf8());
        // "é" split between two pieces is still valid; a lone continuation byte is not.
        byte[] e = "é".getBytes(StandardCharsets.UTF_8);
        assertTrue(new RopeByteString(new LiteralByteString(new byte[] {e[0]}), new LiteralByteString(new byte[] {e[1]})).isValidUtf8());
        assertFalse(new RopeByteString(bytes("a"), new LiteralByteString(new byte[] {e[1]})).isValidUtf8());
    }
}
