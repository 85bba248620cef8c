package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): each call makes a new ge0. */
public final class y90 implements mv1 {
    public y90(mv1 p1, mv1 p2, mv1 p3, mv1 p4, mv1 p5, mv1 p6, mv1 p7, mv1 p8, mv1 p9, mv1 p10, mv1 p11, mv1 p12, int kind) {
    }

    @Override
    public Object a() {
        return new ge0();
    }
}
