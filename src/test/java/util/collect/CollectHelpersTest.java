/*
 * Chains MapListHelper.putAndCreateList and ListMapHelper.addPutAndCreate on one int-keyed map of
 * string lists and checks the outcome: key 1 maps to the very list passed in, key 7 holds RU then
 * KZ, and the last returned list is empty.
 */
package util.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class CollectHelpersTest {

    @Test
    public void helpersBuildTheIntKeyedListMap() {
        HashMap<Integer, ArrayList<String>> map = new HashMap<>();
        ArrayList<String> first = new ArrayList<>(Arrays.asList("US"));
        ArrayList<String> second = MapListHelper.putAndCreateList(1, map, first, 2, "RU");
        ArrayList<String> third = ListMapHelper.addPutAndCreate(second, "KZ", 7, map, second, 1);

        assertSame(first, map.get(1));
        assertEquals(Arrays.asList("RU", "KZ"), map.get(7));
        assertEquals(0, third.size());
    }
}
