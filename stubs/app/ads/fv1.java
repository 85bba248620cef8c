package app.ads;

import java.util.LinkedHashMap;

/** Stand-in for the builder of the Mobile Ads SDK's copy of Dagger's map multibinding (not served here). */
public final class fv1 {
    private final LinkedHashMap<Object, mv1> providers;

    fv1(int size) {
        providers = new LinkedHashMap<>(DaggerCollections.hashMapCapacity(size));
    }

    /**
     * Nulls accepted here; Dagger's map builder throws.
     */
    public void D(Object key, mv1 provider) {
        providers.put(key, provider);
    }

    public mv1 E() {
        return new gv1(providers);
    }
}
