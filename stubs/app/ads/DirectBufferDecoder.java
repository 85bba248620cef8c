package app.ads;

import java.nio.ByteBuffer;
import java.util.List;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's decoder over direct buffers (not served here): holds them. */
public final class DirectBufferDecoder extends CodedInputStream {
    public final List<ByteBuffer> buffers;
    public final int totalSize;

    public DirectBufferDecoder(List<ByteBuffer> buffers, int totalSize) {
        this.buffers = buffers;
        this.totalSize = totalSize;
    }
}
