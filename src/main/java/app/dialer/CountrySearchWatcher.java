/*
 * Rebuilds the country picker's list on every edit of the search box. onTextChanged starts a fresh
 * filteredCountries list, or reuses sortedCountries itself when the box is empty. It keeps the
 * countries whose name, pinyin initials or dial code match, sorts them with countryComparator and
 * hands the result to the adapter.
 */
package app.dialer;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Collections;

import app.model.CountryInfo;
import app.pinyin.PinyinUtils;
import app.popup.NameMatcher;
import app.popup.StringMatchHelper;

/**
 * Filters the country picker by name (or its pinyin) and dial code. From the first keystroke the
 * picker's positions index filteredCountries, which ItemClickHandler reads.
 */
public class CountrySearchWatcher implements TextWatcher {
    public final DialerFragment2 owner;

    public CountrySearchWatcher(DialerFragment2 dialerFragment2) {
        owner = dialerFragment2;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        // countryPickerShown becomes false on every edit, including one that empties the box.
        owner.countryPickerShown = false;
        owner.filteredCountries = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            // An empty box points filteredCountries at the sortedCountries object itself, so the
            // sort below also reorders that shared list.
            owner.filteredCountries = owner.sortedCountries;
        } else {
            for (CountryInfo countryInfo : owner.sortedCountries) {
                String name = countryInfo.name;
                // A country matches when the keyword appears anywhere in its name (case-sensitive)
                // or in its dial code, when it starts its pinyin initials (e.g. "zg" for "中国"), or
                // when either helper matches.
                if (name.indexOf(keyword) != -1 || PinyinUtils.getPinyinAbbreviation(name).startsWith(keyword)
                        || StringMatchHelper.startsWithIgnoreCase(name, keyword) || NameMatcher.matchesUpperPrefix(name, keyword)
                        || countryInfo.dialCode.indexOf(keyword) != -1) {
                    owner.filteredCountries.add(countryInfo);
                }
            }
        }
        Collections.sort(owner.filteredCountries, owner.countryComparator);
        owner.countryAdapter.setItems(owner.filteredCountries);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
