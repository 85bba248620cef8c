package app.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the builder of the Mobile Ads SDK's copy of Dagger's SetFactory (not served here); AdGraph also takes one as a module. */
public final class nd0 {
    private final List<mv1> providers;
    private final List<mv1> collectionProviders;

    nd0(int size, int collectionSize) {
        providers = new ArrayList<>(size);
        collectionProviders = new ArrayList<>(collectionSize);
    }

    public void g(mv1 provider) {
        providers.add(provider);
    }

    public void e(mv1 collectionProvider) {
        collectionProviders.add(collectionProvider);
    }

    public mv1 l() {
        return new kv1(providers, collectionProviders);
    }
}
