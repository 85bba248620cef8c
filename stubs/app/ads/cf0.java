package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class cf0 implements mv1 {
    public cf0(ye0 module) {
    }

    @Override
    public Object a() {
        return null;
    }
}
