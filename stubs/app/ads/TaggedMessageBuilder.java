package app.ads;

/** Stand-in for a Mobile Ads SDK internal protobuf builder (not served here): its selector picks nothing here. */
public final class TaggedMessageBuilder {
    public TaggedMessageBuilder(int tag) {
    }
}
