package app.ads;

/** Stand-in for the Mobile Ads SDK's copy of Dagger's InstanceFactory (not served here): provides the instance it was given. */
public final class ev1 implements mv1 {
    private final Object instance;

    /**
     * Null is kept, where Dagger's InstanceFactory.create throws.
     */
    private ev1(Object instance) {
        this.instance = instance;
    }

    public static mv1 b(Object instance) {
        return new ev1(instance);
    }

    public static mv1 c(Object instance) {
        return new ev1(instance);
    }

    @Override
    public Object a() {
        return instance;
    }
}
