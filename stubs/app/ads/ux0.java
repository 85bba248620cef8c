package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class ux0 implements mv1 {
    public ux0(tx0 module) {
    }

    @Override
    public Object a() {
        return null;
    }
}
