package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class fq0 implements mv1 {
    public fq0(t3_2 module, mv1 p1, mv1 p2, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
