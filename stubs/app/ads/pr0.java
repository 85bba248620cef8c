package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class pr0 implements mv1 {
    public static final pr0 a = new pr0();

    @Override
    public Object a() {
        return null;
    }
}
