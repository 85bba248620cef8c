/*
 * Filters PhoneAuthActivity's country picker as the user types. Each text change rebuilds
 * countries from searchResults, sorts it with countryComparator and gives it to countryAdapter. It
 * clears isFirstLoad, so PhoneAuthPickListener indexes countries from then on.
 */
package app.popup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.model.CountryInfo;
import app.pinyin.PinyinUtils;
import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;

import java.util.ArrayList;
import java.util.Collections;

public class PhoneAuthSearchWatcher implements TextWatcher {

    public final PhoneAuthActivity activity;

    public PhoneAuthSearchWatcher(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString();
        activity.isFirstLoad = false;
        activity.countries = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            // An empty query reuses searchResults itself, so countries aliases that list and the
            // sort below reorders it in place.
            activity.countries = activity.searchResults;
        } else {
            activity.countries.clear();
            for (CountryInfo entry : activity.searchResults) {
                String name = entry.name;
                // Matching is on the name only: a substring match, a pinyin prefix, a
                // StringMatchHelper prefix, or a prefix of the upper-cased pinyin.
                boolean matches = name.indexOf(s.toString()) != -1
                        || PinyinUtils.getPinyin(name).startsWith(query)
                        || StringMatchHelper.startsWithIgnoreCase(name, query)
                        || NameMatcher.matchesUpperPrefix(name, query);
                if (matches) {
                    activity.countries.add(entry);
                }
            }
        }
        Collections.sort(activity.countries, activity.countryComparator);
        activity.countryAdapter.setItems(activity.countries);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
