package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class tp0 implements mv1 {
    public static final tp0 a = new tp0();

    @Override
    public Object a() {
        return null;
    }
}
