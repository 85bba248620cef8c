/*
 * Loads the country table for PhoneAuthActivity from a bundled raw JSON resource. run() reads the
 * whole stream into a string, parses the "Countrys" array and fills a new filteredCountries list
 * with one CountryInfo per element. It copies the code, Country, iso, numberstr and prefix
 * strings. PhoneAuthPopupShower later reads this list to build the country picker.
 */
package app.popup;

import app.model.CountryInfo;
import app.util.StringUtils;
import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;
import com.selvenex.free.global.im.R;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryLoader implements Runnable {

    public final PhoneAuthActivity activity;

    public CountryLoader(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputStream rawResource = activity.getResources().openRawResource(R.raw.countries_iso_en);
        String json = StringUtils.readStream(rawResource);
        // The list is assigned before parsing starts. A JSONException therefore leaves it holding
        // the entries added so far, possibly none, and the error is only printed.
        activity.filteredCountries = new ArrayList<CountryInfo>();
        try {
            JSONObject root = new JSONObject(json);
            JSONArray countryArray = root.getJSONArray("Countrys");
            for (int i = 0; i < countryArray.length(); i++) {
                CountryInfo entry = new CountryInfo();
                JSONObject item = countryArray.getJSONObject(i);
                entry.dialCode = item.getString("code");
                entry.name = item.getString("Country");
                entry.isoCode = item.getString("iso");
                entry.phoneLength = item.getString("numberstr");
                entry.prefix = item.getString("prefix");
                activity.filteredCountries.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
