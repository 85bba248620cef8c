package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class vp0 implements mv1 {
    public static final vp0 a = new vp0();

    @Override
    public Object a() {
        return null;
    }
}
