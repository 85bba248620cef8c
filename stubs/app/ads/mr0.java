package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class mr0 implements mv1 {
    public mr0(mv1 p1, mv1 p2, mv1 p3, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
