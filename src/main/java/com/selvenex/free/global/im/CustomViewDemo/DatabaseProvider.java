/*
 * Exposes the jfrecords table of JfRecordsDatabaseHelper through a ContentProvider under
 * AUTHORITY. uriMatcher sorts each URI into the whole table (jfrecords) or one row (jfrecords/
 * followed by a number). Table URIs pass the caller's selection through, while row URIs build an
 * id=? clause from the last path segment. A URI that matches neither raises no error: query and
 * insert give null, and update and delete report zero rows.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.storage.JfRecordsDatabaseHelper;

public class DatabaseProvider extends ContentProvider {

    /**
     * Codes returned by uriMatcher for the table URI and the single-row URI.
     */
    public static final int BOOK_DIR = 0;

    public static final int BOOK_ITEM = 1;

    public static final String AUTHORITY = "com.selvenex.free.global.im.databasetest.provider";

    /**
     * Built once in the static block and shared by every instance; unknown URIs match as NO_MATCH
     * (-1) and fall to each default branch.
     */
    public static UriMatcher uriMatcher;

    public JfRecordsDatabaseHelper dbHelper;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "jfrecords", BOOK_DIR);
        // # matches a single all-digit segment, so jfrecords/abc matches neither code.
        uriMatcher.addURI(AUTHORITY, "jfrecords/#", BOOK_ITEM);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new JfRecordsDatabaseHelper(getContext());
        // Returning true reports the provider as loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // 查询数据
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case BOOK_DIR:
                cursor = db.query("jfrecords", projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case BOOK_ITEM:
                String bookId = uri.getPathSegments().get(1);
                cursor = db.query("jfrecords", projection, "id=?", new String[] {bookId},
                        null, null, sortOrder);
                break;
            default:
                break;
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // 添加数据
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri uriReturn = null;
        switch (uriMatcher.match(uri)) {
            case BOOK_DIR:
            case BOOK_ITEM:
                // Both URI kinds insert into the whole table, and any id in the URI is ignored.
                // The new row's item URI is returned; an unmatched URI gives null.
                long newId = db.insert("jfrecords", null, values);
                // newId is -1 when SQLite rejects the row, which gives a URI ending in /-1 rather
                // than null.
                uriReturn = Uri.parse("content://" + AUTHORITY + "/jfrecords/" + newId);
                break;

            default:
                break;
        }
        return uriReturn;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // 更新数据
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int updatedRows = 0;
        switch (uriMatcher.match(uri)) {
            case BOOK_DIR:
                // A null selection updates every row in the table.
                updatedRows = db.update("jfrecords", values, selection, selectionArgs);
                break;
            case BOOK_ITEM:
                String bookId = uri.getPathSegments().get(1);
                updatedRows = db.update("jfrecords", values, "id=?", new String[] {bookId});
                break;
            default:
                break;
        }
        return updatedRows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // 删除数据
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int deletedRows = 0;
        switch (uriMatcher.match(uri)) {
            case BOOK_DIR:
                // A null selection deletes every row in the table.
                deletedRows = db.delete("jfrecords", selection, selectionArgs);
                break;
            case BOOK_ITEM:
                String bookId = uri.getPathSegments().get(1);
                deletedRows = db.delete("jfrecords", "id=?", new String[] {bookId});
                break;
            default:
                break;
        }
        return deletedRows;
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
