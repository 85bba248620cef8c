package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class wt0 implements mv1 {
    public static final wt0 a = new wt0();

    @Override
    public Object a() {
        return null;
    }
}
