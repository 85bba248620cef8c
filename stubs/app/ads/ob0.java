package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): each call makes a new kf0. */
public final class ob0 implements mv1 {
    public ob0(ni0 module, mv1 p1) {
    }

    @Override
    public Object a() {
        return new kf0();
    }
}
