/*
 * Builds and shows PhoneAuthActivity's country picker. On click it inflates a layout chosen by
 * locale and wires the RecyclerView, side bar, cancel row and search box. It turns
 * filteredCountries into display entries with section letters, adding a "*Recommended" copy of
 * each hot country. The entries become searchResults, sorted with a new CountryComparator and fed
 * to a new CountryAdapter; the pick, search and side-bar listeners then work on those activity
 * fields. The window is dimmed to half opacity and the popup is shown centred, with
 * PhoneAuthDismissListener restoring full opacity.
 */
package app.popup;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CountryInfo;
import app.pinyin.PinyinUtils;
import app.storage.CountryComparator;
import app.ui.CountryAdapter;
import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;
import com.selvenex.free.global.im.CustomViewDemo.ClearEditText;
import com.selvenex.free.global.im.CustomViewDemo.SideBar;
import com.selvenex.free.global.im.R;

import java.util.ArrayList;
import java.util.Collections;

public class PhoneAuthPopupShower implements View.OnClickListener {

    public final PhoneAuthActivity activity;

    public PhoneAuthPopupShower(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Marks the list as unfiltered, so PhoneAuthPickListener indexes searchResults until the
        // search watcher clears this flag.
        activity.isFirstLoad = true;
        View contentView = null;
        // Arabic locales get a separate layout; both layouts must contain the view ids looked up
        // below, or the casts and calls fail.
        if (activity.getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            contentView = View.inflate(activity, R.layout.pop_phone_country_ar, null);
        } else {
            contentView = View.inflate(activity, R.layout.pop_phone_country, null);
        }
        activity.countryComparator = new CountryComparator();
        activity.countryList = (RecyclerView) contentView.findViewById(R.id.phone_country_list);
        activity.countryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.countryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.countryList.setLayoutManager(activity.countryLayoutManager);
        activity.sideBar = (SideBar) contentView.findViewById(R.id.phone_sidebar);
        TextView letterHint = (TextView) contentView.findViewById(R.id.phone_letter_hint);
        activity.sideBar.setTextView(letterHint);
        LinearLayout cancel = (LinearLayout) contentView.findViewById(R.id.phone_country_cancel);
        cancel.setOnClickListener(new PhoneAuthDismissClick(activity));
        // The cast requires filteredCountries to be an ArrayList, which is how CountryLoader
        // creates it.
        ArrayList<CountryInfo> SourceDateList = (ArrayList) activity.filteredCountries;
        ArrayList entries = new ArrayList();
        for (int i = 0; i < SourceDateList.size(); i++) {
            CountryInfo country = new CountryInfo();
            country.name = SourceDateList.get(i).name;
            // The section letter is the first character of the name's pinyin abbreviation,
            // upper-cased. Anything outside A-Z, such as a digit, files the entry under "#". An
            // empty abbreviation makes substring(0, 1) throw.
            String pinyin = PinyinUtils.getPinyinAbbreviation(SourceDateList.get(i).name).substring(0, 1).toUpperCase();
            if (pinyin.matches("[A-Z]")) {
                country.sectionLetter = pinyin.toUpperCase();
            } else {
                country.sectionLetter = "#";
            }
            country.dialCode = SourceDateList.get(i).dialCode;
            country.isoCode = SourceDateList.get(i).isoCode;
            // recommended countries are additionally listed at the top
            for (int j = 0; j < activity.hotCountryCodes.length; j++) {
                if (SourceDateList.get(i).isoCode.equals(activity.hotCountryCodes[j])) {
                    CountryInfo item = new CountryInfo();
                    item.name = SourceDateList.get(i).name;
                    item.prefix = SourceDateList.get(i).prefix;
                    item.phoneLength = SourceDateList.get(i).phoneLength;
                    item.dialCode = SourceDateList.get(i).dialCode;
                    item.isoCode = SourceDateList.get(i).isoCode;
                    item.sectionLetter = "*Recommended";
                    // Each match is inserted at index 0, so recommended copies collect at the
                    // front in reverse order of discovery before sorting. An iso code listed twice
                    // in hotCountryCodes adds two copies.
                    entries.add(0, item);
                }
            }
            country.prefix = SourceDateList.get(i).prefix;
            country.phoneLength = SourceDateList.get(i).phoneLength;
            // Every country is also added once under its normal section, so a recommended country
            // appears twice in the list.
            entries.add(country);
        }
        activity.searchResults = entries;
        // The sort works in place on searchResults; where the recommended entries end up is
        // decided by CountryComparator.
        Collections.sort(activity.searchResults, activity.countryComparator);
        activity.countryAdapter = new CountryAdapter(activity, activity.searchResults);
        activity.countryList.setAdapter(activity.countryAdapter);
        activity.countryAdapter.listener = new PhoneAuthPickListener(activity);
        ClearEditText searchEdit = (ClearEditText) contentView.findViewById(R.id.phone_country_filter);
        searchEdit.addTextChangedListener(new PhoneAuthSearchWatcher(activity));
        activity.sideBar.setOnTouchingLetterChangedListener(new PhoneAuthSideBarListener(activity));
        // The popup is full width and wraps its height. Being focusable lets the search box take
        // input, and outside touch is enabled so that a tap outside can close it.
        activity.countryPopup = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        PopupBackgroundHelper.setBackgroundColor(0, activity.countryPopup);
        activity.countryPopup.setOutsideTouchable(true);
        activity.countryPopup.setFocusable(true);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The 0.5 dimming is undone through PhoneAuthDismissListener, set just below, when the
        // popup closes.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        activity.countryPopup.setOnDismissListener(new PhoneAuthDismissListener(activity));
        activity.countryPopup.setAnimationStyle(R.style.pop_anim_style);
        activity.countryPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
