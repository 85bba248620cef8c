/*
 * Binds a list of contact entries to RecyclerView rows. Each row shows an optional letter header,
 * the name, a "+code phone" text and a flag drawable looked up by name, and uses a separate row
 * layout when the device language is Arabic. Each holder copies the adapter's listener field once
 * when it is created. onClick and onLongClick cast that listener to
 * DialerFragment2.MainFragmentListener to reach the owning DialerFragment2. Those handlers read
 * the contact from the fragment's contacts list when contactsLoaded is true and from
 * candidateContacts otherwise, indexed by adapter position, so the rows must be in the same order
 * as whichever list is active.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.R;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Objects;

import app.dialer.DialerFragment2;
import app.model.ContactEntry;

public class ContactAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<ContactEntry> items;
    public Context context;
    /**
     * Handed to each new holder in onCreateViewHolder, so set it before the RecyclerView starts
     * creating rows; holders keep the value they were given.
     */
    public ContactHolder.OnContactActionListener listener;

    public ContactAdapter(Context context, List<ContactEntry> items) {
        // With a null context all three fields stay null, and onCreateViewHolder checks inflater
        // for that case.
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            this.context = context;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        ContactHolder contactHolder = (ContactHolder) holder;
        // The letter header is shown only on the first entry of each letter.
        int index = positionForLetter(items.get(position).sortLetter.charAt(0));
        // For sort letters "A","A","B", positionForLetter returns 0, 0 and 2, so rows 0 and 2 show
        // a header and row 1 hides it. GONE rather than INVISIBLE also frees the header's space.
        if(position == index) {
            contactHolder.indexView.setVisibility(View.VISIBLE);
            contactHolder.indexView.setText(items.get(position).sortLetter);
        } else {
            contactHolder.indexView.setVisibility(View.GONE);
        }
        // For countryCode 1 and phone 5550100 this shows "+1 5550100".
        contactHolder.codeView.setText("+" + items.get(position).countryCode + " " + items.get(position).phone);
        contactHolder.nameView.setText(items.get(position).name);
        // Rows with no flag name show no flag.
        if (items.get(position).isoLowerCase != null && !items.get(position).isoLowerCase.isEmpty()) {
            // Flags "default" and "do" are stored as the drawables "defaults" and "dos".
            if ("default".equals(items.get(position).isoLowerCase)) {
                ResourceImages.setBackgroundFromName(context, context.getResources(), "defaults", "drawable", contactHolder.flagView);
            } else if ("do".equals(items.get(position).isoLowerCase)) {
                ResourceImages.setBackgroundFromName(context, context.getResources(), "dos", "drawable", contactHolder.flagView);
            } else {
                ResourceImages.setBackgroundFromName(context, context.getResources(), items.get(position).isoLowerCase, "drawable", contactHolder.flagView);
            }
        } else {
            // Clearing the background matters because holders are recycled; without it, a row with
            // no flag would keep the previous row's flag.
            contactHolder.flagView.setBackground(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater != null) {
            // Only the language code is checked, so any Arabic locale, such as ar-EG, gets the
            // Arabic layout variant.
            String language = context.getResources().getConfiguration().locale.getLanguage();
            View view;
            if (language.equals("ar")) {
                view = inflater.inflate(R.layout.item_contact_ar, parent, false);
            } else {
                view = inflater.inflate(R.layout.item_contact, parent, false);
            }
            return new ContactHolder(view, listener);
        }
        // No inflater exists only when the constructor received a null context.
        return null;
    }

    // Returns the first position whose letter matches, or -1.
    public int positionForLetter(int letter) {
        // Linear scan from the start that compares letter against each entry's uppercased first
        // character. onBindViewHolder calls it for every bound row.
        for (int i = 0; i < getItemCount(); i++) {
            char theLetter = items.get(i).sortLetter.toUpperCase().charAt(0);
            if (theLetter == letter) {
                return i;
            }
        }
        return -1;
    }

    public static class ContactHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView indexView;
        public TextView nameView;
        public TextView codeView;
        public ImageView flagView;
        public TextView shareView;
        public LinearLayout container;

        /**
         * Declares no methods; the holder's handlers cast a listener of this type to
         * DialerFragment2.MainFragmentListener, so any listener passed in must be that type.
         */
        public interface OnContactActionListener {

        }

        public OnContactActionListener listener;

        public ContactHolder(@NonNull View itemView, OnContactActionListener listener) {
            super(itemView);
            this.listener = listener;

            container = (LinearLayout) itemView.findViewById(R.id.contact_container);
            indexView = (TextView) itemView.findViewById(R.id.contact_index);
            nameView = (TextView) itemView.findViewById(R.id.contact_name);
            flagView = (ImageView) itemView.findViewById(R.id.contact_flag);
            codeView = (TextView) itemView.findViewById(R.id.contact_code);
            shareView = (TextView) itemView.findViewById(R.id.share);

            // Taps on the row body and on the share view both reach onClick, which tells them
            // apart by view id; only the row body handles long presses.
            container.setOnClickListener(this);
            shareView.setOnClickListener(this);
            container.setOnLongClickListener(this);
        }

        // Clicks are handled on behalf of the owning dialer fragment.
        @Override
        public void onClick(View v) {
            DialerFragment2.MainFragmentListener mainFragmentListener = (DialerFragment2.MainFragmentListener) listener;
            // The position is used as an index into the fragment's contacts or candidateContacts,
            // not into this adapter's items.
            int position = getAdapterPosition();
            // Throws NullPointerException when no listener was set, before any fragment field is
            // read.
            Objects.requireNonNull(mainFragmentListener);

            switch (v.getId()) {
                case R.id.contact_container:
                    DialerFragment2 dialerFragment2;
                    dialerFragment2 = mainFragmentListener.owner.fragment;

                    // contactsLoaded picks the source list: contacts once loaded,
                    // candidateContacts before that.
                    if (dialerFragment2.contactsLoaded) {
                        String contactNumberItem = dialerFragment2.contacts.get(position).phone;

                        // "isWindows" defaults to true when the key is absent, so the dial popup
                        // shows unless false has been stored.
                        if (mainFragmentListener.owner.fragment.preferences.getBoolean("isWindows", true)) {
                            DialerFragment2.showDialPopup(mainFragmentListener.owner.fragment, mainFragmentListener.owner.fragment.contacts.get(position).iso,contactNumberItem, mainFragmentListener.owner.fragment.contacts.get(position).countryCode, mainFragmentListener.owner.fragment.contacts.get(position).countryName, mainFragmentListener.owner.fragment.contacts.get(position).name);
                        }
                    } else {
                        String contactNumberItem = dialerFragment2.candidateContacts.get(position).phone;

                        if (mainFragmentListener.owner.fragment.preferences.getBoolean("isWindows", true)) {
                            DialerFragment2.showDialPopup(mainFragmentListener.owner.fragment, mainFragmentListener.owner.fragment.candidateContacts.get(position).iso,contactNumberItem, mainFragmentListener.owner.fragment.candidateContacts.get(position).countryCode, mainFragmentListener.owner.fragment.candidateContacts.get(position).countryName, mainFragmentListener.owner.fragment.candidateContacts.get(position).name);
                        }
                    }
                    break;
                case R.id.share:
                    // The "activity_process" flag is set before leaving for the chooser; a null
                    // preferences store skips it, and the share still goes ahead.
                    MMKV preferences = mainFragmentListener.owner.fragment.preferences;
                    if (preferences != null) {
                        preferences.putBoolean("activity_process", true);
                    }
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, mainFragmentListener.owner.fragment.inviteMessage);
                    sendIntent.setType("text/plain");

                    // createChooser always shows the app picker, titled with the invite string; it
                    // is started from the owning fragment.
                    Intent shareIntent = Intent.createChooser(sendIntent, mainFragmentListener.owner.fragment.getResources().getString(R.string.invite));
                    mainFragmentListener.owner.fragment.startActivity(shareIntent);
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            DialerFragment2 contactsTab = ((DialerFragment2.MainFragmentListener) listener).owner.fragment;
            // Uses the same contactsLoaded choice and "isWindows" gate as onClick, passing the
            // chosen contact's contactId to the rate popup.
            int position = getAdapterPosition();

            if(contactsTab.contactsLoaded) {
                if(contactsTab.preferences.getBoolean("isWindows", true))
                    DialerFragment2.showRatePopup(((DialerFragment2.MainFragmentListener) listener).owner.fragment, contactsTab.contacts.get(position).contactId);
            } else if (contactsTab.preferences.getBoolean("isWindows", true)) {
                DialerFragment2.showRatePopup(((DialerFragment2.MainFragmentListener) listener).owner.fragment, contactsTab.candidateContacts.get(position).contactId);
            }

            // Returning true consumes the long press, so no click is delivered for the same touch.
            return true;
        }
    }

}
