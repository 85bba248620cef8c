/*
 * Builds and shows the country picker popup on the rates screen. It copies each entry of
 * activity.searchResults into a new list and gives every copy a section letter from its pinyin. A
 * country whose isoCode appears in activity.countryCodes also gets a copy in the "*Recommended"
 * section. The list is sorted by CountryComparator, then shared through activity.filteredRates
 * with the adapter. Row taps, search typing and sidebar letters are routed to
 * CallRateItemClickListener, CallRatesSearchWatcher and CallRatesSideBarListener.
 * CountryListLoader must have filled searchResults before the click.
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
import app.storage.CountryComparator;
import app.pinyin.PinyinUtils;
import app.ui.CountryAdapter;

import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;
import com.selvenex.free.global.im.CustomViewDemo.ClearEditText;
import com.selvenex.free.global.im.CustomViewDemo.SideBar;
import com.selvenex.free.global.im.R;

import java.util.ArrayList;
import java.util.Collections;

public class CallRatesOpenListener implements View.OnClickListener {

    public final CallRatesActivity activity;

    public CallRatesOpenListener(CallRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set first, so item clicks index filteredRates instead of displayedRates.
        activity.active = true;

        View contentView;
        String curLang = activity.getResources().getConfiguration().locale.getLanguage();
        // Arabic locales get their own layout, and both layouts must define the same view ids
        // looked up below.
        if (curLang.equals("ar")) {
            contentView = View.inflate(activity, R.layout.pop_rates_country_ar, null);
        } else {
            contentView = View.inflate(activity, R.layout.pop_rates_country, null);
        }

        activity.countryComparator = new CountryComparator();
        activity.sideRecycler = (RecyclerView) contentView.findViewById(R.id.rates_country_list);
        activity.sideLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.sideLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.sideRecycler.setLayoutManager(activity.sideLayoutManager);

        activity.sideBar = (SideBar) contentView.findViewById(R.id.rates_sidebar);
        activity.sideLetter = (TextView) contentView.findViewById(R.id.rates_letter);
        activity.sideLayout = (LinearLayout) contentView.findViewById(R.id.rates_close);

        // Links the sidebar to the letter TextView, which the sidebar is given for showing the
        // letter being touched.
        activity.sideBar.setTextView(activity.sideLetter);
        activity.sideLayout.setOnClickListener(new CallRatesDismissClickListener(activity));

        ArrayList<CountryInfo> tmpCountrys = (ArrayList) activity.searchResults;
        ArrayList<CountryInfo> sideRateold = new ArrayList<>();
        for (int i = 0; i < tmpCountrys.size(); i++) {
            CountryInfo sideCountry = new CountryInfo();
            sideCountry.name = tmpCountrys.get(i).name;
            String pinyin = PinyinUtils.getPinyin(tmpCountrys.get(i).name);
            // Takes the first pinyin character, so getPinyin must return at least one character.
            // For example, a result starting with "z" gives section "Z", and one starting with a
            // digit gives "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sideCountry.sectionLetter = sortString.toUpperCase();
            } else {
                sideCountry.sectionLetter = "#";
            }
            sideCountry.dialCode = tmpCountrys.get(i).dialCode;
            sideCountry.isoCode = tmpCountrys.get(i).isoCode;

            // Recommended countries are also added at the top of the list.
            int j = 0;
            // The loop does not stop at the first match. A code listed twice in countryCodes
            // therefore adds two recommended copies of the same country.
            while (j < activity.countryCodes.length) {
                if (tmpCountrys.get(i).isoCode.equals(activity.countryCodes[j])) {
                    CountryInfo tmpCountry = new CountryInfo();
                    tmpCountry.name = tmpCountrys.get(i).name;
                    tmpCountry.prefix = tmpCountrys.get(i).prefix;
                    tmpCountry.phoneLength = tmpCountrys.get(i).phoneLength;
                    tmpCountry.dialCode = tmpCountrys.get(i).dialCode;
                    tmpCountry.isoCode = tmpCountrys.get(i).isoCode;

                    // Recommended copies also carry prefix and phoneLength, so tapping one loads the
                    // same rates as the normal row.
                    tmpCountry.sectionLetter = "*Recommended";

                    // Each recommended copy is inserted at index 0 before sorting, so its final
                    // place depends only on the comparator.
                    sideRateold.add(0, tmpCountry);
                }
                j++;
            }
            sideCountry.prefix = tmpCountrys.get(i).prefix;
            sideCountry.phoneLength = tmpCountrys.get(i).phoneLength;

            sideRateold.add(sideCountry);
        }

        // filteredRates is the same list object that is sorted in place below, so it already holds
        // the sorted order the adapter shows.
        activity.filteredRates = sideRateold;

        Collections.sort(sideRateold, activity.countryComparator);
        activity.sideAdapter = new CountryAdapter(activity, activity.filteredRates);
        activity.sideRecycler.setAdapter(activity.sideAdapter);
        // Set after the adapter exists. Row taps then index filteredRates, because active was set
        // to true at the start.
        activity.sideAdapter.listener = new CallRateItemClickListener(activity);

        ClearEditText sideEdit = (ClearEditText) contentView.findViewById(R.id.rates_search);
        sideEdit.addTextChangedListener(new CallRatesSearchWatcher(activity));

        activity.sideBar.setOnTouchingLetterChangedListener(new CallRatesSideBarListener(activity));

        // Spans the full width and takes its height from the content.
        activity.popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Color 0 is a fully transparent drawable, so only the content layout is visible.
        PopupBackgroundHelper.setBackgroundColor(0, activity.popupWindow);
        activity.popupWindow.setOutsideTouchable(true);
        // Focusable so the search field can receive keyboard input; with outside touch enabled, a
        // touch outside the popup dismisses it.
        activity.popupWindow.setFocusable(true);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Half-transparent window dims the rates screen behind the popup while it is shown.
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        activity.popupWindow.setOnDismissListener(new CallRatesDismissListener(activity));
        activity.popupWindow.setAnimationStyle(R.style.pop_anim_style);
        activity.popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }
}
