package app.measurement;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for play-services-measurement's configuration (not served): settings by name, each a
 * map of keys to values.
 */
public class Config {

    public final Map<String, Map<String, String>> entries = new HashMap<>();
}
