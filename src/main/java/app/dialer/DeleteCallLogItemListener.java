/*
 * Deletes the entry at pos from the calllog table, by its id, and from recentCalls. It then posts
 * message 8 and closes any open dialogPopup.
 */
package app.dialer;

import android.os.Message;
import android.view.View;

public class DeleteCallLogItemListener implements View.OnClickListener {
    public final DialerFragment activity;
    public final int pos;

    public DeleteCallLogItemListener(DialerFragment activity, int pos) {
        this.activity = activity;
        this.pos = pos;
    }

    @Override
    public void onClick(View v) {
        activity.writableDb = activity.contactDao.getWritableDatabase();
        // The entry is read by list position, not searched by id, so pos must still index the same
        // entry when the click happens.
        activity.writableDb.execSQL("delete from calllog where id=? ", new Object[]{Integer.valueOf(activity.recentCalls.get(pos).id)});
        activity.recentCalls.remove(pos);
        Message.obtain(activity.handler, 8, "").sendToTarget();
        if (activity.dialogPopup != null && activity.dialogPopup.isShowing()) {
            activity.dialogPopup.dismiss();
            activity.dialogPopup = null;
        }
    }
}
