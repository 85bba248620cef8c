package app.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the builder of a Mobile Ads SDK internal multibinding (not served here). */
public final class iv1 {
    private final List<mv1> providers;

    iv1(int size) {
        providers = new ArrayList<>(size);
    }

    public void D(mv1 provider) {
        providers.add(provider);
    }

    public mv1 E() {
        return new jv1(providers);
    }
}
