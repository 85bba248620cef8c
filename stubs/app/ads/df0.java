package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class df0 implements mv1 {
    public df0(ye0 module) {
    }

    @Override
    public Object a() {
        return null;
    }
}
