package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class sr0 implements mv1 {
    public static final sr0 a = new sr0();

    @Override
    public Object a() {
        return null;
    }
}
