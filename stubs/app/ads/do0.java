package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class do0 implements mv1 {
    public do0(mv1 p1, mv1 p2, mv1 p3, mv1 p4, mv1 p5, mv1 p6, mv1 p7, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
