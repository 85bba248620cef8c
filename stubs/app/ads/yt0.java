package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class yt0 implements mv1 {
    public yt0(mv1 p1, mv1 p2) {
    }

    @Override
    public Object a() {
        return null;
    }
}
