package app.ads;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's CodedInputStream (not served here): the decoders' type; nothing reads through it. */
public abstract class CodedInputStream {
}
