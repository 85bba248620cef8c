/*
 * Runnable that parses the bundled country JSON resource into CountryInfo entries on the owning
 * DialerFragment2. Each element of the "Countrys" array supplies a dial code, name, ISO code,
 * phone length and prefix, in that order of reads. Running it replaces the owner's country list.
 */
package app.dialer;

import com.selvenex.free.global.im.R;

import java.util.ArrayList;

import app.model.CountryInfo;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryListLoader implements Runnable {

    public final DialerFragment2 owner;
    public CountryListLoader(DialerFragment2 dialerFragment2) {
        owner = dialerFragment2;
    }

    @Override
    public void run() {
        String json = StringUtils.readStream(owner.getResources().openRawResource(R.raw.countries_iso_en));
        // The list is replaced before parsing, so old entries are dropped, and after a
        // JSONException it keeps only the entries added before the failing element.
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
            // A parse error is only printed, so the caller gets a partial or empty list and no
            // exception.
            je.printStackTrace();
        }
    }
}
