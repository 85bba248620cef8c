/*
 * Launches the system's new-contact editor with ACTION_INSERT on the contacts URI.
 */
package app.dialer;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * The contacts tab's right-hand button: opens the system editor for a new contact, the list's
 * counterpart of OpenContactEditListener. The list reloads when the tab is shown again.
 */
public class RightOptionClickHandler implements View.OnClickListener {
    public final DialerFragment2 owner;

    public RightOptionClickHandler(DialerFragment2 dialerFragment2) {
        owner = dialerFragment2;
    }

    @Override
    public void onClick(View view) {
        // activity_process is stored as true before the editor opens, so the flag is already set
        // by the time this screen is left.
        owner.preferences.putBoolean("activity_process", true);
        owner.startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI));
    }
}
