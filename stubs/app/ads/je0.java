package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider factory (not served here): provides nothing. */
public final class je0 implements mv1 {
    public je0(t_2 module, mv1 p1, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
