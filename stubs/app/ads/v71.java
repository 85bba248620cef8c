package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class v71 implements mv1 {
    public static final v71 a = new v71();

    @Override
    public Object a() {
        return null;
    }
}
