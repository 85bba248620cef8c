package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class aa0 implements mv1 {
    public aa0(mv1 p1, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
