/*
 * Runnable that parses the bundled country JSON into the DialerFragment's country list and then,
 * on the UI thread, chooses the phone country. The stored "MRISO" value wins, then the SIM country
 * ISO upper-cased, and otherwise "IN" is stored and a text request to ipinfo.io is started with
 * the fragment's handler. Every branch writes "Phonecountry" before calling updateCountryFlag, so
 * the flag update reads the new value.
 */
package app.dialer;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selvenex.free.global.im.R;

import java.util.ArrayList;

import app.model.CountryInfo;
import app.util.ApiRequestTask;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryLoadTask implements Runnable {

    public final DialerFragment owner;
    public CountryLoadTask(DialerFragment dialerFragment) {
        owner = dialerFragment;
    }

    @Override
    public void run() {
        String json = StringUtils.readStream(owner.getResources().openRawResource(R.raw.countries_iso_en));
        // A fresh list is assigned first, so a JSONException leaves only the entries parsed before
        // the bad element.
        owner.countries = new ArrayList<>();
        try {
            JSONArray countryArray = new JSONObject(json).getJSONArray("Countrys");
            for (int i = 0; i < countryArray.length(); i++) {
                CountryInfo country = new CountryInfo();
                JSONObject countryJson = countryArray.getJSONObject(i);
                country.dialCode = countryJson.getString("code");
                country.name = countryJson.getString("Country");
                country.isoCode = countryJson.getString("iso");
                country.phoneLength = countryJson.getString("numberstr");
                country.prefix = countryJson.getString("prefix");
                owner.countries.add(country);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        ((Activity) owner.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.telephonyManager = (TelephonyManager) owner.context.getSystemService(owner.context.TELEPHONY_SERVICE);
                // A non-empty MRISO is copied as is, for example "US" stays "US", and it takes
                // priority over the SIM value.
                if (!owner.prefs.getString("MRISO", "").equals("")) {
                    owner.prefs.putString("Phonecountry", owner.prefs.getString("MRISO", ""));
                    owner.updateCountryFlag();
                } else if (!TextUtils.isEmpty(owner.telephonyManager.getSimCountryIso())) {
                    // The SIM ISO is upper-cased to match the other branches, for example "gb"
                    // becomes "GB".
                    owner.prefs.putString("Phonecountry", owner.telephonyManager.getSimCountryIso().toUpperCase());
                    owner.updateCountryFlag();
                } else {
                    // With no stored or SIM country, "IN" is shown first, and the request below
                    // runs without waiting.
                    owner.prefs.putString("Phonecountry", "IN");
                    owner.updateCountryFlag();
                    ApiRequestTask locationTask = new ApiRequestTask(owner.context, owner.handler);
                    locationTask.requestType = "Text";
                    locationTask.request("https://ipinfo.io/json", 0);
                }
            }
        });
    }
}
