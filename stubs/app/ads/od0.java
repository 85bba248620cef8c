package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class od0 implements mv1 {
    public od0(nd0 module) {
    }

    @Override
    public Object a() {
        return null;
    }
}
