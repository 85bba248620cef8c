/*
 * Shows a list of per-country call rates fetched from a remote API. onCreate picks an Arabic or
 * default layout, starts a CountryListLoader on its own thread, wires three click listeners, and
 * calls loadRates with an empty query. loadRates shows a blocking loading dialog and sends an
 * encrypted request whose reply reaches ratesHandler as message 101. The handler decrypts the
 * reply, turns each rate row into a CountryInfo and installs a FlagAdapter on ratesList. The alive
 * flag, cleared in onDestroy, makes the handler ignore replies that arrive after the screen is
 * gone.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.CustomViewDemo.SideBar;

import app.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.CountryInfo;

import app.popup.CallRatesClearClickListener;
import app.popup.CallRatesCloseListener;
import app.popup.CallRatesOpenListener;
import app.popup.CountryListLoader;
import app.storage.CountryComparator;
import app.ui.CountryAdapter;
import app.ui.FlagAdapter;

import app.util.ApiRequestTask;
import app.util.StringUtils;
import app.dialog.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallRatesActivity extends BaseActivity {
    public RecyclerView ratesList;
    public CountryAdapter sideAdapter;
    public CountryComparator countryComparator;
    public boolean active = true;
    public MMKV storage;

    public List<CountryInfo> rates;
    public List<CountryInfo> allRates;
    public List<CountryInfo> filteredRates;
    public List<CountryInfo> displayedRates;
    public RecyclerView sideRecycler;
    public LinearLayoutManager sideLayoutManager;
    public LinearLayoutManager layoutManager;
    public LinearLayout topLayout;
    public LinearLayout callRateLayout;
    public LinearLayout backLayout;
    public TextView sideLetter;
    public LinearLayout sideLayout;
    public SideBar sideBar;
    public LoadingDialog loadingDialog;
    public static final int defaultCode = 0;
    public PopupWindow popupWindow;
    public String[] countryCodes = {"IN", "PK", "BD", "ID", "US", "CO", "MY", "AU", "BR", "GB", "DE"};
    public List<CountryInfo> searchResults = null;

    /**
     * Set to false in onDestroy; ratesHandler touches the dialog and list only while it is true.
     */
    public Boolean alive = true;


    @Override
    public void onDestroy() {
        super.onDestroy();
        alive = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A locale whose language is Arabic gets its own layout, so both layouts must provide
        // every view ID looked up below.
        if(getResources().getConfiguration().locale.getLanguage().equals("ar")){
            setContentView(R.layout.callrates_activity_ar);
        }else {
            setContentView(R.layout.callrates_activity);
        }

        storage = MMKV.defaultMMKV();
        loadingDialog = new LoadingDialog(this);
        CountryListLoader countryListLoader = new CountryListLoader(this);
        // The loader receives this activity and runs on a separate thread, alongside the rates
        // request started below.
        new Thread(countryListLoader).start();
        topLayout = findViewById(R.id.top_linear_layout);
        backLayout =  findViewById(R.id.callrates_back_button);
        callRateLayout =  findViewById(R.id.calling_rates_linear_layout);
        ratesList = findViewById(R.id.rates_list_view);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ratesList.setLayoutManager(layoutManager);
        // Runs only after storage, loadingDialog and ratesList exist, because loadRates and the
        // reply handler use all three. The empty query puts an empty iso field in the request.
        loadRates("");
        callRateLayout.setOnClickListener(new CallRatesOpenListener(this));
        backLayout.setOnClickListener(new CallRatesClearClickListener(this));
        topLayout.setOnClickListener(new CallRatesCloseListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Created on the main thread, so replies are handled there. The raw body arrives as message
     * 101 under the "value" key, and other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler ratesHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    String inputValue = msg.getData().getString("value");

                    if (alive) {
                        // The loading dialog is dismissed whether or not the response decodes.
                        String ret = StringUtils.decrypt(inputValue);
                        loadingDialog.dismiss();
                        if (ret != null) {
                            // A new list replaces rates on every reply, so a repeated response
                            // does not append to older rows.
                            rates = new ArrayList<>();
                            try {
                                JSONObject jsonOj = new JSONObject(ret);
                                JSONArray all_rates = jsonOj.getJSONArray("rates");
                                // Each row is a JSON array read by position: 0 is the ISO code, 1
                                // the dial code, 2 the name and 3 the rate. For example
                                // ["IN","91","India","0.02"] gives isoCode IN, dialCode 91, name
                                // India and rate 0.02. A row with fewer than four entries throws
                                // JSONException, which ends the loop before any adapter is set.
                                for (int i = 0; i < all_rates.length(); i++) {
                                    String all_rates_data = all_rates.getJSONArray(i).getString(0);
                                    String all_rates_data_one = all_rates.getJSONArray(i).getString(1);
                                    String all_rates_data_two = all_rates.getJSONArray(i).getString(2);
                                    String all_rates_data_three = all_rates.getJSONArray(i).getString(3);
                                    CountryInfo countryInfo = new CountryInfo();
                                    countryInfo.name = all_rates_data_two;
                                    countryInfo.rate = all_rates_data_three;
                                    countryInfo.isoCode = all_rates_data;
                                    countryInfo.dialCode = all_rates_data_one;
                                    rates.add(countryInfo);
                                }
                                FlagAdapter flagAdapter = new FlagAdapter(CallRatesActivity.this);
                                flagAdapter.items = rates;
                                ratesList.setAdapter(flagAdapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Configures and shows the loading dialog, then builds the query string, encrypts it with
     * StringUtils.encrypt and appends the result as the v parameter of the request URL. The reply
     * goes to ratesHandler.
     */
    public final void loadRates(String query) {
        loadingDialog.loadingType = com.zyao89.view.zloading.Z_TYPE.SNAKE_CIRCLE;
        loadingDialog.loadingColor = Color.parseColor("#3BBBA4");
        loadingDialog.hintTextSize = 14.0f;
        // Not cancelable, so the dialog stays up until ratesHandler dismisses it when a reply
        // arrives.
        loadingDialog.cancelable = false;
        loadingDialog.hintText = "Loading...";
        loadingDialog.show();
        // CycleStartAcitivty.startFlow stores this value on first launch. It reads 0 if it was
        // never stored, and is then sent as "0".
        long currentTimeMS = storage.getLong("firstInstallTime",0);
        // The query fills the iso field. The stored upPhonecountry falls back to an empty string
        // when it is unset.
        String vString = StringUtils.encrypt(String.format("m=rates&iso=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s",  query, "com.selvenex.free.global.im", StringUtils.getVersionName(this), storage.getString("upPhonecountry",""), StringUtils.getLanguage(this), "" + currentTimeMS));
        ApiRequestTask transmitTask = new ApiRequestTask(this, ratesHandler);
        String content = "https://rates.example/api.php?v=" + vString;
        transmitTask.request(content, 0);
    }

}
