package util.collect;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper for storing lists in a map keyed by int.
 */
public final class ListMapHelper {

    /**
     * Add an entry to list, put the value list in map under key, then start
     * a new empty list with the given capacity.
     */
    public static ArrayList addPutAndCreate(
            ArrayList list,
            String entry,
            int key,
            HashMap map,
            ArrayList value,
            int capacity) {
        // The entry is added to the old list before value is stored. The list that is returned
        // starts empty and is not in the map.
        list.add(entry);
        map.put(key, value);
        ArrayList newList = new ArrayList(capacity);
        return newList;
    }
}
