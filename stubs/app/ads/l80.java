package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class l80 implements mv1 {
    public l80(ye0 module, mv1 p1) {
    }

    @Override
    public Object a() {
        return null;
    }
}
