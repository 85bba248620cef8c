package app.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Mobile Ads SDK's copy of Dagger's map multibinding (not served here): provides its keys mapped to their providers, in insertion order. */
public final class gv1 implements mv1 {
    private final Map<Object, mv1> providers;

    public gv1(Map<Object, mv1> providers) {
        this.providers = Collections.unmodifiableMap(new LinkedHashMap<>(providers));
    }

    public static fv1 b(int size) {
        return new fv1(size);
    }

    @Override
    public Object a() {
        return providers;
    }
}
