package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class pi0 implements mv1 {
    public pi0(ni0 module, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
