package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class ba0 implements mv1 {
    public static final ba0 a = new ba0();

    @Override
    public Object a() {
        return null;
    }
}
