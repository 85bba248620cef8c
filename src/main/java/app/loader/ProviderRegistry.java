package app.loader;

import java.util.HashMap;
import java.util.Map;

import image.util.ProviderKey;

/**
 * Lookups in providers rely on ProviderKey equality, as with any HashMap.
 */
public class ProviderRegistry {
    public static final ProviderKey DEFAULT_KEY = new ProviderKey();

    public final Map<ProviderKey, DataLoadProvider<?, ?>> providers = new HashMap<>();
}
