package app.ads;

/** Stand-in for the Mobile Ads SDK's copy of Dagger's DoubleCheck (not served here): asks its provider once and keeps the value. */
public final class cv1 implements mv1 {
    private static final Object UNSET = new Object();
    private mv1 provider;
    private volatile Object value = UNSET;

    public cv1(mv1 provider) {
        this.provider = provider;
    }

    public static mv1 c(mv1 provider) {
        return provider instanceof cv1 ? provider : new cv1(provider);
    }

    @Override
    public Object a() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    // Unlike Dagger's DoubleCheck, neither a null provider nor a conflicting
                    // recursive result throws here.
                    result = provider.a();
                    value = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
