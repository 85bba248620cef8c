/*
 * Filters the fragment's contacts as the search text changes and pushes the sorted result into
 * contactAdapter. An empty keyword restores the full contacts list. Otherwise a contact is kept
 * when its name contains the keyword, its pinyin starts with it, or either helper matcher accepts
 * it. Only onTextChanged does any work.
 */
package app.dialer;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Collections;

import app.model.ContactEntry;
import app.popup.NameMatcher;
import app.popup.StringMatchHelper;
import app.pinyin.PinyinUtils;

public class ContactSearchWatcher implements TextWatcher {
    public final DialerFragment2 fragment;

    public ContactSearchWatcher(DialerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        // Cleared on every keystroke, before any filtering.
        fragment.contactsLoaded = false;
        fragment.candidateContacts = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            // candidateContacts and contacts become the same list object, so the in-place sort
            // below reorders fragment.contacts itself.
            fragment.candidateContacts = fragment.contacts;
        } else {
            fragment.candidateContacts.clear();
            if (fragment.contacts != null && fragment.contacts.size() != 0) {
                for (ContactEntry contactEntry : fragment.contacts) {
                    String name = contactEntry.name;
                    // The four tests short-circuit, so pinyin conversion and the helpers run only
                    // when the substring test fails; keyword "an" keeps "Dan" on the first test.
                    if (name.indexOf(keyword.toString()) != -1 ||
                            PinyinUtils.getPinyin(name).startsWith(keyword) ||
                            StringMatchHelper.startsWithIgnoreCase(name, keyword) ||
                            NameMatcher.matchesUpperPrefix(name, keyword)) {
                        fragment.candidateContacts.add(contactEntry);
                    }
                }
            }
        }
        // Without an adapter, the filtered list stays in candidateContacts unsorted and nothing is
        // shown.
        if (fragment.candidateContacts == null || fragment.contactAdapter == null) return;
        Collections.sort(fragment.candidateContacts, fragment.contactComparator);
        // The adapter gets the same list object, not a copy.
        fragment.contactAdapter.items = fragment.candidateContacts;
        fragment.contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
