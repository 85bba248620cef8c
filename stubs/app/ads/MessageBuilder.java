package app.ads;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's GeneratedMessageLite.Builder (not served here): holds its message's default instance. */
public abstract class MessageBuilder {
    public final GeneratedMessageLite defaultInstance;

    /**
     * No working message copy, unlike protobuf-lite.
     */
    protected MessageBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
