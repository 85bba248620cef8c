package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class y71 implements mv1 {
    public static final y71 a = new y71();

    @Override
    public Object a() {
        return null;
    }
}
