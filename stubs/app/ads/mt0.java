package app.ads;

/** Stand-in for a Mobile Ads SDK internal provider (not served here): one shared instance that provides nothing. */
public final class mt0 implements mv1 {
    public static final mt0 a = new mt0();

    @Override
    public Object a() {
        return null;
    }
}
