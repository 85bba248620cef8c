package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class v80 implements mv1 {
    public static final v80 a = new v80();

    @Override
    public Object a() {
        return null;
    }
}
