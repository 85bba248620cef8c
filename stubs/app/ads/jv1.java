package app.ads;

import java.util.Collections;
import java.util.List;

/** Stand-in for a Mobile Ads SDK internal multibinding (not served here): provides its providers as a list, in order. */
public final class jv1 implements mv1 {
    private final List<mv1> providers;

    jv1(List<mv1> providers) {
        this.providers = Collections.unmodifiableList(providers);
    }

    public static iv1 b(int size) {
        return new iv1(size);
    }

    @Override
    public Object a() {
        return providers;
    }
}
