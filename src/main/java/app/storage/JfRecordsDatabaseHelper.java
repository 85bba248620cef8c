/*
 * Creates jf.db with a single jfrecords table, keyed by an autoincrement id, whose name, numbers
 * and todeyjf columns hold text.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JfRecordsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Schema version given to SQLiteOpenHelper; onCreate runs only when jf.db is first created.
     */
    public static Integer version = 1;

    public JfRecordsDatabaseHelper(Context context) {
        super(context, "jf.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table jfrecords(id integer primary key autoincrement," +
                "name varchar(200)," +
                "numbers varchar(200)," +
                "todeyjf varchar(200)" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
