/*
 * Reads the call log table through contactDao, turns each row into a CallLogEntry placed at the
 * front of activity.recentCalls, and copies numbers whose iso appears in recordedCountries into
 * the record database when that phone is not already stored. It sets activity.database, and
 * activity.writableDb when trimming, as side effects. Message 8 is posted to activity.handler only
 * when the log had rows.
 */
package app.dialer;

import android.database.Cursor;
import android.os.Message;

import app.model.CallLogEntry;

/**
 * Loads saved calls into recentCalls and mirrors numbers from countries in recordedCountries
 * into the record table.
 */
public class CallLogLoadTask implements Runnable {
    public final DialerFragment activity;

    public CallLogLoadTask(DialerFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Opened once here and reused by every queryRecords and insertCallLog call below.
        activity.database = activity.recordDb.getWritableDatabase();
        Cursor cursor = activity.contactDao.queryCallLogs(null, "", null);
        int numRows = cursor.getCount();
        if (numRows != 0) {
            while (cursor.moveToNext()) {
                CallLogEntry callLogEntry = new CallLogEntry();

                String call_name = cursor.getString(cursor.getColumnIndex("name"));
                String call_phone = cursor.getString(cursor.getColumnIndex("phone"));
                String call_code = cursor.getString(cursor.getColumnIndex("code"));
                String call_country = cursor.getString(cursor.getColumnIndex("country"));
                String call_iso = cursor.getString(cursor.getColumnIndex("iso"));
                String call_date = cursor.getString(cursor.getColumnIndex("time"));
                long call_duration = cursor.getLong(cursor.getColumnIndex("timecall"));
                int call_type = cursor.getInt(cursor.getColumnIndex("id"));

                // The row's "id" column becomes the entry id, which DeleteCallLogItemListener
                // later uses to delete the row.
                callLogEntry.id = call_type;
                callLogEntry.name = call_name;
                callLogEntry.time = call_date;
                callLogEntry.code = call_code;
                callLogEntry.country = call_country;
                callLogEntry.phone = call_phone;
                callLogEntry.iso = call_iso;

                // Inserting at index 0 reverses cursor order: rows A, B, C read in that order give
                // [C, B, A], so the last element is the first row read.
                activity.recentCalls.add(0, callLogEntry);

                // Queried afresh for each log row, so numRowsRecord counts inserts made for
                // earlier rows.
                Cursor cursorRecord = activity.recordDb.queryRecords(activity.database, null, "", null);
                int numRowsRecord = cursorRecord.getCount();
                // Only the compared and inserted value is stripped; "12 34-56" becomes "123456",
                // while callLogEntry.phone keeps the original text.
                call_phone = call_phone.replace(" ", "").replace("-", "");

                // Record the number once for each matching country in the list
                for (int i = 0; i < activity.recordedCountries.length; i++) {
                    if (activity.recordedCountries[i].equals(call_iso)) {
                        // An empty record table cannot hold a duplicate, so the number is inserted
                        // without scanning.
                        if (numRowsRecord == 0) {
                            activity.recordDb.insertCallLog(activity.database, call_name, call_phone, call_code, call_country, call_iso, 0);
                        } else {
                            boolean isNew = true;
                            // The scan goes through every stored phone without stopping early; any
                            // equal phone clears isNew.
                            while (cursorRecord.moveToNext()) {
                                String checkPhone = cursorRecord.getString(cursorRecord.getColumnIndex("phone"));
                                if (checkPhone.equals(call_phone)) isNew = false;
                            }
                            if (isNew)
                                activity.recordDb.insertCallLog(activity.database, call_name, call_phone, call_code, call_country, call_iso, 0);
                        }
                    }
                }
                cursorRecord.close();
            }
            // With more than 30 rows, one entry is trimmed: the last element of recentCalls is
            // deleted from calllog by its time value, which removes every row sharing that time,
            // and is then dropped from the list.
            if (numRows > 30) {
                activity.writableDb = activity.contactDao.getWritableDatabase();
                activity.writableDb.execSQL("delete from calllog where time=? ", new Object[]{activity.recentCalls.get(activity.recentCalls.size() - 1).time});
                activity.recentCalls.remove(activity.recentCalls.size() - 1);
            }
            Message.obtain(activity.handler, 8, "").sendToTarget();
        }
        cursor.close();
    }
}
