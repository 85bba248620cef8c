package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class cd0 implements mv1 {
    public static final cd0 a = new cd0();

    @Override
    public Object a() {
        return null;
    }
}
