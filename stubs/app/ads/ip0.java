package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class ip0 implements mv1 {
    public static final ip0 a = new ip0();

    @Override
    public Object a() {
        return null;
    }
}
