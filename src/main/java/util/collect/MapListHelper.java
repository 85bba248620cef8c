package util.collect;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper for storing lists in a map keyed by int.
 */
public final class MapListHelper {

    /**
     * Put a value list in map and start a new list containing one item.
     */
    public static ArrayList putAndCreateList(
            int key,
            HashMap map,
            ArrayList value,
            int capacity,
            String item) {
        // The key is boxed to Integer and replaces any list already stored under it. The returned
        // list is never put in the map.
        map.put(key, value);
        ArrayList list = new ArrayList(capacity);
        list.add(item);
        return list;
    }
}
