package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class y80 implements mv1 {
    public static final y80 a = new y80();

    @Override
    public Object a() {
        return null;
    }
}
