/*
 * Opens or creates checkin.db at schema version 1, with one records table that holds the check-in
 * day count and the timestamp as text.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The daily check-in streak: one row in records per day checked in, numbers being the day count
 * and time the moment in milliseconds.
 */
public class CheckInDbHelper extends SQLiteOpenHelper {

    public CheckInDbHelper(Context context) {
        super(context, "checkin.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this only when checkin.db does not exist yet, and onUpgrade is
        // empty, so changing this statement leaves existing installs with the old table.
        db.execSQL("create table records(id integer primary key autoincrement," +
                "numbers varchar(200)," +
                "time varchar(200)" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
