package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class af0 implements mv1 {
    public af0(ye0 module, mv1 p1) {
    }

    @Override
    public Object a() {
        return null;
    }
}
