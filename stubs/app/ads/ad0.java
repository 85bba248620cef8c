package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class ad0 implements mv1 {
    public static final ad0 a = new ad0();

    @Override
    public Object a() {
        return null;
    }
}
