/*
 * Fills activity.searchResults with the country list from the raw JSON resource. It parses each
 * object of the "Countrys" array into a CountryInfo and appends it to a new list.
 */
package app.popup;

import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;
import com.selvenex.free.global.im.R;

import java.io.InputStream;
import java.util.ArrayList;

import app.model.CountryInfo;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryListLoader implements Runnable {

    public final CallRatesActivity activity;

    public CountryListLoader(CallRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputStream is = activity.getResources().openRawResource(R.raw.countries_iso_en);
        String json = StringUtils.readStream(is);

        // The list is replaced before parsing starts. A JSONException therefore leaves only the
        // entries parsed before the failure, which may be none.
        activity.searchResults = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray array = obj.getJSONArray("Countrys");
            for (int i = 0; i < array.length(); i++) {
                CountryInfo info = new CountryInfo();
                JSONObject tmp = array.getJSONObject(i);
                // getString throws on a missing key, so one incomplete country ends parsing of
                // every later entry.
                info.dialCode = tmp.getString("code");
                info.name = tmp.getString("Country");
                info.isoCode = tmp.getString("iso");
                info.phoneLength = tmp.getString("numberstr");
                info.prefix = tmp.getString("prefix");
                activity.searchResults.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
