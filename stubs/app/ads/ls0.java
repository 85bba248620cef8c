package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class ls0 implements mv1 {
    public ls0(mv1 p1, mv1 p2, mv1 p3) {
    }

    @Override
    public Object a() {
        return null;
    }
}
