package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class ui0 implements mv1 {
    public ui0(ni0 module) {
    }

    @Override
    public Object a() {
        return null;
    }
}
