/*
 * Keeps contact.db, version 1, with one records table of name, phone, dial code, country, ISO code
 * and an integer state, and offers one insert and one query over it. Both helpers take the
 * SQLiteDatabase from the caller, so the caller opens it (writable for inserts) and closes it.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Numbers kept from the call log and the contacts (contact.db, table records).
 */
public class ContactDatabase extends SQLiteOpenHelper {

    public ContactDatabase(Context context) {
        super(context, "contact.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when contact.db does not exist yet; onUpgrade is empty, so a changed statement
        // never reaches an existing install.
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200), phone varchar(200),"
                + " code varchar(200), country varchar(200), iso varchar(200), state integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertCallLog(SQLiteDatabase db, String name, String phone, String code, String country,
                              String iso, int state) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("phone", phone);
        values.put("code", code);
        values.put("country", country);
        values.put("iso", iso);
        values.put("state", state);
        db.insert("records", null, values);
    }

    public Cursor queryRecords(SQLiteDatabase db, String[] projection, String selection, String[] selectionArgs) {
        // Passes no grouping or ordering, so rows come back in no defined order; a null projection
        // returns every column.
        return db.query("records", projection, selection, selectionArgs, null, null, null);
    }
}
