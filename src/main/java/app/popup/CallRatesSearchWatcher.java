/*
 * Filters the CallRatesActivity country list as the user types. Each text change rebuilds
 * displayedRates from filteredRates, sorts it with the activity's countryComparator and hands it
 * to sideAdapter. Every change also clears the activity's active flag.
 */
package app.popup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.model.CountryInfo;
import app.pinyin.PinyinUtils;
import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;

import java.util.ArrayList;
import java.util.Collections;

public class CallRatesSearchWatcher implements TextWatcher {

    public final CallRatesActivity activity;

    public CallRatesSearchWatcher(CallRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();
        activity.active = false;
        activity.displayedRates = new ArrayList<>();
        // An empty query shows the filteredRates list itself rather than a copy, so the sort below
        // reorders filteredRates in place.
        if (TextUtils.isEmpty(query)) {
            activity.displayedRates = activity.filteredRates;
        } else {
            activity.displayedRates.clear();
            for (CountryInfo entry : activity.filteredRates) {
                String name = entry.name;
                // An entry matches if the query is a substring of the name, a prefix of its
                // pinyin, passes StringMatchHelper.startsWithIgnoreCase, or prefixes the
                // upper-cased pinyin through NameMatcher. The || chain stops at the first hit.
                boolean matches = name.indexOf(s.toString()) != -1
                        || PinyinUtils.getPinyin(name).startsWith(query)
                        || StringMatchHelper.startsWithIgnoreCase(name, query)
                        || NameMatcher.matchesUpperPrefix(name, query);
                if (matches) {
                    activity.displayedRates.add(entry);
                }
            }
        }
        Collections.sort(activity.displayedRates, activity.countryComparator);
        activity.sideAdapter.setItems(activity.displayedRates);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
