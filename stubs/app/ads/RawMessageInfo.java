package app.ads;

/** Stand-in for the Mobile Ads SDK's copy of protobuf-lite's RawMessageInfo (not served here): a message's default instance, schema string and field objects. */
public final class RawMessageInfo {
    public final MessageLiteOrBuilder defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageLiteOrBuilder defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
