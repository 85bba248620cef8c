package app.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stand-in for the Mobile Ads SDK's copy of Dagger's SetFactory (not served here): provides the
 * values of its single providers and the elements of its collection providers, as one set.
 */
public final class kv1 implements mv1 {
    private final List<mv1> providers;
    private final List<mv1> collectionProviders;

    public kv1(List<mv1> providers, List<mv1> collectionProviders) {
        this.providers = providers;
        this.collectionProviders = collectionProviders;
    }

    public static nd0 b(int size, int collectionSize) {
        return new nd0(size, collectionSize);
    }

    @Override
    public Object a() {
        // Mutable and null-tolerant, unlike Dagger's SetFactory, which rejects null elements and
        // returns an unmodifiable set.
        LinkedHashSet<Object> values = new LinkedHashSet<>();
        for (mv1 provider : providers) {
            values.add(provider.a());
        }
        for (mv1 provider : collectionProviders) {
            values.addAll((Collection<?>) provider.a());
        }
        return values;
    }
}
