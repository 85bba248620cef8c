package app.loader;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.util.MultiClassKey;

/**
 * Lookups in providers rely on MultiClassKey equality, as with any HashMap.
 */
public class ProviderRegistry {
    public static final MultiClassKey DEFAULT_KEY = new MultiClassKey();

    public final Map<MultiClassKey, DataLoadProvider<?, ?>> providers = new HashMap<>();
}
