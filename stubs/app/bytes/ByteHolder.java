package app.bytes;

import java.util.Arrays;

/**
 * Stands in for Tink's byte string, shaded inside Firebase Auth (not served): a copy of the first
 * length bytes of an array, not changed by later writes to it.
 */
public final class ByteHolder {

    private final byte[] data;

    public ByteHolder(byte[] data, int length) {
        this.data = Arrays.copyOf(data, length);
    }
}
