/*
 * Round-trips rows through the app's content provider by way of the application's ContentResolver:
 * two rows go into the jfrecords table and the whole table is read back. The second row is then
 * updated, read and deleted through its id URI, and a non-numeric id gets no cursor at all.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {
    @Test
    public void answersTheTableAndOneRow() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri dir = Uri.parse("content://" + DatabaseProvider.AUTHORITY + "/jfrecords");
        for (String name : new String[] {"a", "b"}) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("todeyjf", "5");
            resolver.insert(dir, values);
        }
        try (Cursor all = resolver.query(dir, null, null, null, null)) {
            assertEquals(2, all.getCount());
        }
        // On a fresh database the rows get ids 1 and 2 in insert order, so id 2 is the row named
        // b.
        Uri second = Uri.withAppendedPath(dir, "2");
        ContentValues points = new ContentValues();
        points.put("todeyjf", "9");
        // update returns how many rows changed, and the id URI matches exactly one.
        assertEquals(1, resolver.update(second, points, null, null));
        try (Cursor row = resolver.query(second, new String[] {"name", "todeyjf"}, null, null, null)) {
            row.moveToFirst();
            assertEquals("b", row.getString(0));
            assertEquals("9", row.getString(1));
        }
        assertEquals(1, resolver.delete(second, null, null));
        assertNull(resolver.query(Uri.withAppendedPath(dir, "x"), null, null, null, null));
    }
}
