package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class ti0 implements mv1 {
    public ti0(ni0 module) {
    }

    @Override
    public Object a() {
        return null;
    }
}
