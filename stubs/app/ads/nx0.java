package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class nx0 implements mv1 {
    public nx0(mv1 p1, mv1 p2, mv1 p3, mv1 p4) {
    }

    @Override
    public Object a() {
        return null;
    }
}
