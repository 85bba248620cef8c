package app.ads;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's MessageLiteOrBuilder (not served here). */
public interface MessageLiteOrBuilder {
}
