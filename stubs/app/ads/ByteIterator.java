package app.ads;

import java.util.Iterator;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's ByteString.ByteIterator (not served here). */
public interface ByteIterator extends Iterator<Byte> {
}
