/*
 * Sets the "activity_process" flag when preferences exist. It then opens the system contact editor
 * for contactId with an ACTION_EDIT intent on the contacts content URI and dismisses the popup.
 */
package app.dialer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenContactEditListener implements View.OnClickListener {
    public final DialerFragment2 fragment;
    public final String contactId;

    public OpenContactEditListener(DialerFragment2 fragment, String contactId) {
        this.fragment = fragment;
        this.contactId = contactId;
    }

    @Override
    public void onClick(View v) {
        if (fragment.preferences != null) {
            fragment.preferences.putBoolean("activity_process", true);
        }
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse("content://com.android.contacts/contacts/" + contactId));
        fragment.startActivity(intent);
        fragment.dismissRatePopup();
    }
}
