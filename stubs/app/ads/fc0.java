package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class fc0 implements mv1 {
    public fc0(ec0 module) {
    }

    @Override
    public Object a() {
        return null;
    }
}
