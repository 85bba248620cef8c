package app.ads;

/** Stand-in for a Mobile Ads SDK internal protobuf message (not served here): its default instance; it answers no operation. */
public final class BuiltMessage extends GeneratedMessageLite {
    private static final BuiltMessage DEFAULT_INSTANCE = new BuiltMessage();

    public static BuiltMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null for every operation, unlike protobuf-lite messages.
     */
    @Override
    public Object dynamicMethod(int method, Object arg, Object arg2) {
        return null;
    }
}
