package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class gp0 implements mv1 {
    public static final gp0 a = new gp0();

    @Override
    public Object a() {
        return null;
    }
}
