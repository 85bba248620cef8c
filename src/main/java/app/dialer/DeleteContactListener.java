/*
 * Deletes a system contact by its numeric id through the content resolver. On success it reloads
 * contacts and closes the popup. When the delete count is not 1 and the fragment is attached, it
 * shows a long toast.
 */
package app.dialer;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import com.selvenex.free.global.im.R;

public class DeleteContactListener implements View.OnClickListener {
    public final DialerFragment2 fragment;
    public final String contactId;

    public DeleteContactListener(DialerFragment2 fragment, String contactId) {
        this.fragment = fragment;
        this.contactId = contactId;
    }

    @Override
    public void onClick(View v) {
        // contactId must parse as a long; a non-numeric string throws NumberFormatException here.
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
        Uri theLookupUri = ContactsContract.Contacts.getLookupUri(fragment.context.getContentResolver(), contactUri);
        // getLookupUri gives null for a contact that no longer exists.
        if (theLookupUri != null) {
            // Only a count of exactly one counts as success; any other count goes to the toast
            // branch.
            if (fragment.context.getContentResolver().delete(contactUri, null, null) == 1) {
                DialerFragment2.loadContacts(fragment);
                fragment.dismissRatePopup();
            } else if (fragment.isAdded()) {
                Toast.makeText(fragment.context, fragment.getResources().getString(R.string.pazar), Toast.LENGTH_LONG).show();
            }
        }
    }
}
