package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class vn implements mv1 {
    public vn(mv1 p1, mv1 p2, mv1 p3, mv1 p4, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
