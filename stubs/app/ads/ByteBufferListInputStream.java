package app.ads;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's input stream over a buffer list (not served here): reads the buffers in turn. */
public final class ByteBufferListInputStream extends InputStream {
    private final Iterator<ByteBuffer> buffers;
    private ByteBuffer current;

    public ByteBufferListInputStream(List<ByteBuffer> buffers) {
        this.buffers = buffers.iterator();
    }

    @Override
    public int read() {
        while (current == null || !current.hasRemaining()) {
            if (!buffers.hasNext()) {
                return -1;
            }
            current = buffers.next().duplicate();
        }
        return current.get() & 0xFF;
    }
}
