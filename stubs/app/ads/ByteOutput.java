package app.ads;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's ByteOutput (not served here): where a ByteString writes its bytes. */
public abstract class ByteOutput {
    public abstract void write(byte[] value, int offset, int length);
}
