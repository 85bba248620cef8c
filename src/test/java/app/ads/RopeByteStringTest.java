/*
 * Exercises RopeByteString. Concatenating two short pieces gives a flat LiteralByteString. A rope
 * built by hand must report its size, depth, byte positions and bytes as one string and reject an
 * index past the end. It must also judge balance by its depth against its length.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class RopeByteStringTest {
    private static ByteString bytes(String text) {
        return new LiteralByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void concatenationByteAccessAndBalance() {
        ByteString flat = RopeByteString.concat(bytes("hel"), bytes("lo"));
        assertTrue(flat instanceof LiteralByteString);
        assertEquals("hello", flat.toStringWithCharset(StandardCharsets.UTF_8));
        // "hello world" as three pieces, with an empty piece in the middle
        RopeByteString rope = new RopeByteString(new RopeByteString(bytes("hel"), ByteString.EMPTY), new RopeByteString(bytes("lo w"), bytes("orld")));
        // Eleven bytes in all, with depth 2 counting the rope levels above the leaves.
        assertEquals(11, rope.size());
        assertEquals(2, rope.treeDepth());
        // Index 3 is past "hel" and the empty piece, so it is the first byte of "lo w".
        assertEquals('l', rope.byteAt(3));
        assertEquals('d', rope.byteAt(10));
        assertArrayEquals("hello world".getBytes(StandardCharsets.UTF_8), rope.toByteArray());
        try {
            // Index 11 equals the size, one past the last byte.
            rope.byteAt(11);
            throw new AssertionError("no bounds check");
        } catch (IndexOutOfBoundsException expected) {
        }
        assertTrue(rope.isBalanced());
        // Ten levels deep over eleven bytes: a balanced rope that deep needs 89.
        RopeByteString thin = new RopeByteString(bytes("a"), bytes("b"));
        for (int i = 0; i < 9; i++) {
            // Each pass makes the current rope the left child of a new node, adding one level: 1
            // plus nine passes gives 10.
            thin = new RopeByteString(thin, bytes("c"));
        }
        assertEquals(10, thin.treeDepth());
        assertFalse(thin.isBalanced());
    }
}
