/*
 * Keeps call records in the calllog table of calldata.db; each row stores name, phone, code,
 * country, iso and two time fields as text. insertCallLog writes one row through a database the
 * caller opens, while queryCallLogs opens its own readable database.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CallLogDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Schema version given to SQLiteOpenHelper; onCreate runs only when the database file is first
     * created.
     */
    public static Integer version = 1;

    public CallLogDatabaseHelper(Context context) {
        super(context, "calldata.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table calllog(id integer primary key autoincrement," +
                "name varchar(200)," +
                "phone varchar(200)," +
                "code varchar(200)," +
                "country varchar(200)," +
                "iso varchar(200)," +
                "time varchar(200)," +
                "timecall varchar(200)" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insertCallLog(SQLiteDatabase db, String name, String phone, String code,
                              String country, String phoneiso, String timename, Long time) {
        ContentValues values1 = new ContentValues();
        values1.put("name", name);
        values1.put("phone", phone);
        values1.put("code", code);
        values1.put("country", country);
        values1.put("iso", phoneiso);
        values1.put("time", timename);
        // The Long is stored as its decimal text, so 42 becomes "42" and null becomes "null".
        values1.put("timecall", "" + time);
        db.insert("calllog", null, values1);
    }

    /**
     * Returns every column of the rows matching selection; the caller closes the cursor.
     */
    public Cursor queryCallLogs(String[] projection, String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor query = db.query("calllog", null, selection, null, null, null, null);
        return query;
    }
}
