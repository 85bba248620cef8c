package app.measurement;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Stands in for play-services-measurement's local store (not served): transactions on its SQLite
 * database, whose queue table holds the bundles awaiting upload. Failed bundles simply stay queued.
 */
public class Database {

    public final Object owner;
    private final SQLiteDatabase database;

    public Database(Object owner, SQLiteDatabase database) {
        this.owner = owner;
        this.database = database;
    }

    public void checkOpen() {
    }

    public void checkTable() {
    }

    public SQLiteDatabase getWritableDatabase() {
        return database;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void markFailed(List<Long> ids) {
    }
}
