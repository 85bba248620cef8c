package app.ads;

import java.io.InputStream;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's stream decoder (not served here): holds its stream. */
public final class StreamDecoder extends CodedInputStream {
    public final InputStream input;

    public StreamDecoder(InputStream input) {
        this.input = input;
    }
}
