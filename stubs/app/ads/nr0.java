package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class nr0 implements mv1 {
    public nr0(mv1 p1) {
    }

    @Override
    public Object a() {
        return null;
    }
}
