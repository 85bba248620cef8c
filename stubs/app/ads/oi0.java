package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class oi0 implements mv1 {
    public oi0(ni0 module, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
