package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class or0 implements mv1 {
    public static final or0 a = new or0();

    @Override
    public Object a() {
        return null;
    }
}
