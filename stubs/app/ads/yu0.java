package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class yu0 implements mv1 {
    public static final yu0 a = new yu0();

    @Override
    public Object a() {
        return null;
    }
}
