/*
 * Shows the device's contacts as a letter-indexed list and, for a chosen number, a bottom popup
 * with its price, the callee's local time and a call button that places a SIP call. A background
 * AsyncTask reads the contacts provider, normalises each number against the country list, fills
 * the list adapter, then dispatches message 273 so that international numbers from supportedIsos
 * are saved into a local SQLite table on a single-thread executor. showDialPopup binds the popup's
 * views into fragment fields and starts a rate request; its encrypted reply comes back through the
 * handler as message 103 and sets points, maxCallMinutes and rateAvailable. startCall then checks
 * these values before building the SIP URI and opening the call activity, whose result is passed
 * to the host through CallCallback. Settings, balance and server details are read from and written
 * to one MMKV instance.
 */
package app.dialer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.CustomViewDemo.ClearEditText;
import com.selvenex.free.global.im.CustomViewDemo.PermissionRequester;
import com.selvenex.free.global.im.CustomViewDemo.SideBar;
import com.selvenex.free.global.im.FragmentDeno.CallActivity;

import app.host.CallCallback;
import app.model.ContactEntry;
import app.model.CountryInfo;
import app.model.RawContact;
import app.util.ApiRequestTask;
import app.util.StringUtils;
import app.popup.PopupBackgroundHelper;
import app.sip.SipCall;
import app.storage.ContactComparator;
import app.storage.ContactDatabase;
import app.storage.CountryComparator;
import app.storage.PermissionCallback;
import app.pinyin.PinyinUtils;
import app.ui.ContactAdapter;
import app.ui.CountryAdapter;
import app.ui.ResourceImages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.pjsip.pjsua2.CallOpParam;

public class DialerFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Runtime permissions that onCallButtonClick requires before startCall. The contacts list
     * checks its own set in setUserVisibleHint: contacts and phone state.
     */
    public static String[] permissions = {Manifest.permission.RECORD_AUDIO
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_PHONE_STATE
    };
    /**
     * One geocoder shared by all instances. updateLocalTime asks it for an English place name and
     * matches that name against time zone ids.
     */
    public static PhoneNumberOfflineGeocoder phoneGeocoder = PhoneNumberOfflineGeocoder.getInstance();
    public LinearLayoutManager layoutManager;
    public RecyclerView contactsList;
    public RecyclerView countryList;
    public SQLiteDatabase database;
    public ContactDatabase contactDatabase;
    /**
     * Number shown in the dial popup, set by showDialPopup from the number it was given, with
     * separators kept.
     */
    public String phoneNumber;
    /**
     * Set by showDialPopup from the code label, so it includes the leading "+", for example "+44".
     * fetchRate and startCall both drop that first character.
     */
    public String countryCode;
    public PhoneNumberUtil phoneNumberParser;
    /**
     * ISO of the number in the dial popup. fetchRate sends it, and startCall stores it under
     * "MRISO" before any check.
     */
    public String isoCode = "";
    /**
     * Set when showDialPopup registers timeTickReceiver, so that onDestroy unregisters the
     * receiver only if it was registered.
     */
    public Boolean receiverRegistered = false;
    public CallCallback callCallback;
    /**
     * Cleared when a rate reply has a nonzero errcode. While it is false, startCall requests the
     * rate again instead of placing a call.
     */
    public boolean rateAvailable = true;
    /**
     * The "points" value of the latest successful rate reply. fetchAccountInfo divides the stored
     * balance by it, and it is passed to the call activity and to recordCall.
     */
    public int points = 0;
    /**
     * Every contact that matched a country, sorted and shown in contactsList.
     */
    public List<ContactEntry> contacts;
    public List<ContactEntry> candidateContacts;
    /**
     * The subset of contacts whose number was written with "+" or "00". Message 273 saves these.
     */
    public List<ContactEntry> registeredContacts;
    public ContactAdapter contactAdapter;
    public ContactComparator contactComparator;
    /**
     * Null until set. onPostExecute and onCountryPickerClick both iterate it, so it must be filled
     * before either of them runs.
     */
    public List<CountryInfo> countries = null;
    public CountryComparator countryComparator;
    public Context context;
    public MMKV preferences;
    public PopupWindow confirmPopup;
    public View rootView;
    public SideBar sideBar;
    public SideBar countrySideBar;
    /**
     * Whole minutes the stored balance covers at the current rate. startCall refuses to call while
     * it is 1 or less.
     */
    public int maxCallMinutes = 0;
    public LinearLayoutManager countryLayoutManager;
    public PopupWindow dialPopup;
    public PopupWindow countryPopup;
    public TextView timeText;
    public TextView numberText;
    public TextView codeText;
    public ImageView flagImage;
    public TextView nameText;
    public TextView pointsText;
    public TextView freeMinutesText;
    public TextView bonusText;
    public ImageView rightButton;
    /**
     * Scratch flag of the save task. It is cleared when any saved row already holds the contact's
     * phone.
     */
    public boolean isNewContact = true;
    /**
     * A single worker thread, so saves queued by successive contact loads run one after another
     * rather than at the same time.
     */
    public static final ExecutorService contactSaver = Executors.newSingleThreadExecutor();
    /**
     * Countries also listed once more under a "*Recommended" section of the country picker.
     */
    public String[] recomendedIsos = {"IN", "PK", "BD", "ID", "US", "CO", "MY", "AU", "BR", "GB", "DE"};
    public String countryName = "";
    public String inviteMessage = "";
    /**
     * Message 273 saves a contact only when its ISO is in this list.
     */
    public String[] supportedIsos = {"US", "GB", "DE", "IT", "FR", "CA", "NL", "CH", "JP", "KR", "AU", "BE", "NO", "SE"};
    public ImageView leftButton;
    public TextView dateText;
    /**
     * Zone of the number in the dial popup, chosen by updateLocalTime. The minute clock receiver
     * uses it, and it is passed to the call activity.
     */
    public TimeZone timeZone;
    /**
     * After onCountryPickerClick, this is the same list object that was sorted and given to
     * countryAdapter.
     */
    public List<CountryInfo> sortedCountries;
    public CountryAdapter countryAdapter;
    public List<CountryInfo> filteredCountries;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Rate query response
                case 103:
                    // The reply string is decrypted before parsing. A null result makes
                    // fetchAccountInfo do nothing.
                    String data = msg.getData().getString("value");
                    fetchAccountInfo(StringUtils.decrypt(data));
                    break;
                // Store contacts of supported countries in the local database
                case 273:
                    // Nothing is queued when the last load found no numbers in international form.
                    if (registeredContacts != null && registeredContacts.size() != 0) {
                        // One save at a time, so that runs never share the flag and connection.
                        contactSaver.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A fresh helper and writable connection are opened for each
                                    // run and closed at its end.
                                    contactDatabase = new ContactDatabase(context);
                                    database = contactDatabase.getWritableDatabase();
                                    for (int i = 0; i < registeredContacts.size(); i++) {
                                        ContactEntry contact = registeredContacts.get(i);
                                        // The ISOs in supportedIsos are distinct, so the body
                                        // below runs at most once per contact.
                                        for (int j = 0; j < supportedIsos.length; j++) {
                                            if (contact.iso.equals(supportedIsos[j])) {
                                                // The table is read again for each contact. A row
                                                // inserted earlier in the same run therefore counts,
                                                // so two contacts with the same phone produce one
                                                // row.
                                                Cursor cursor = contactDatabase.queryRecords(database, null, "", null);
                                                // When the table is empty, the contact is inserted
                                                // without any scan.
                                                if (cursor.getCount() == 0) {
                                                    contactDatabase.insertCallLog(database, contact.name, contact.phone, contact.countryCode, contact.countryName, contact.iso, 0);
                                                } else {
                                                    // The flag is reset before each scan.
                                                    isNewContact = true;
                                                    // Every row is scanned, and the match is by exact
                                                    // string. For example, a saved "7700900123" matches
                                                    // a contact phone "7700900123" but not
                                                    // "+447700900123".
                                                    while (cursor.moveToNext()) {
                                                        String phone = cursor.getString(cursor.getColumnIndex("phone"));
                                                        if (phone.equals(contact.phone)) {
                                                            isNewContact = false;
                                                        }
                                                    }
                                                    if (isNewContact) {
                                                        contactDatabase.insertCallLog(database, contact.name, contact.phone, contact.countryCode, contact.countryName, contact.iso, 0);
                                                    }
                                                }
                                                cursor.close();
                                            }
                                        }
                                    }
                                    // Any exception ends the run silently, and the contacts after
                                    // the failing one are not saved.
                                    contactDatabase.close();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                    break;
            }
        }
    };
    /**
     * Starts true and is set true again by onPostExecute once the list has been filled.
     */
    public boolean contactsLoaded = true;
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context outerContext, Intent intent) {
            // ACTION_TIME_TICK is delivered once a minute, so the popup clock moves forward each
            // minute in the callee's zone.
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                sdf.setTimeZone(timeZone);
                // timeText and timeZone are set by showDialPopup and updateLocalTime before the
                // receiver is registered.
                timeText.setText(sdf.format(new Date()));
            }
        }
    };
    /**
     * Set true each time onCountryPickerClick builds the picker.
     */
    public boolean countryPickerShown = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs each time the fragment becomes visible, so the contacts are read again on every
        // return to this page.
        if (getUserVisibleHint()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The body runs 500 ms later, and context is checked because it is cleared in
                    // onDetach.
                    contactsList = rootView.findViewById(R.id.contactsList);

                    // Contact access needs this set, which is separate from the static call
                    // permissions.
                    String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CONTACTS};
                    if (context != null) {
                        if (PermissionRequester.hasAllPermissions(context, permissions)) {
                            // "SQContacts" records whether contact access was granted: true here
                            // or after a grant, false after a denial.
                            preferences.putBoolean("SQContacts", true);
                            loadContacts(DialerFragment2.this);
                        } else {
                            PermissionRequester.requestPermissions(context, new PermissionCallback() {
                                @Override
                                public void onGranted(String[] grantedPermissions) {
                                    preferences.putBoolean("SQContacts", true);
                                    loadContacts(DialerFragment2.this);
                                }

                                @Override
                                public void onDenied(String[] deniedPermissions) {
                                    // The denial toast waits a further 500 ms and is shown only
                                    // while the fragment is still added, because getResources
                                    // needs an attached fragment.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            preferences.putBoolean("SQContacts", false);
                                            if (isAdded()) {
                                                Toast.makeText(context, getResources().getString(R.string.read_contact_permission), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }, 500L);
                                }
                            }, permissions);
                        }
                    }
                    // The layout manager is set in the same main-thread run that started the load.
                    // onPostExecute runs only after this run, so the list has its manager before
                    // setAdapter.
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    contactsList.setLayoutManager(layoutManager);
                }
            }, 500L);
        }
    }

    public void dismissRatePopup() {
        // The reference is cleared, so later calls do nothing until showRatePopup creates a new
        // window.
        if (confirmPopup != null && confirmPopup.isShowing()) {
            confirmPopup.dismiss();
            confirmPopup = null;
        }
    }

    /**
     * Builds the number as "00" + code digits + phone, encrypts the whole query and sends it with
     * the fragment's handler. The reply returns later as message 103.
     */
    public final void fetchRate(String countryCode, String phoneNumber) {
        if (isAdded()) {
            // The label shows the loading text until fetchAccountInfo replaces it with the price
            // or with the no-rate text.
            pointsText.setText(getResources().getString(R.string.loading));
        }

        // Defaults to 0 when the install time was never stored.
        long installationTime = preferences.getLong("firstInstallTime", 0);
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("00");
        // Drops the first character of countryCode, the "+". For example, "+44" and "7700900123"
        // give "00447700900123".
        queryBuilder.append(countryCode.substring(1, countryCode.length()));
        queryBuilder.append(phoneNumber);

        // The whole query string is encrypted by StringUtils and sent as the single value of the v
        // parameter.
        String queryRate = StringUtils.encrypt(String.format("m=price&iso=%s&phone=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s", isoCode, queryBuilder.toString(), "com.selvenex.free.global.im", StringUtils.getVersionName(context), preferences.getString("upPhonecountry", ""), StringUtils.getLanguage(context), installationTime));
        StringBuilder url = new StringBuilder();
        url.append("https://calls.example/price.php?");
        url.append("v");
        url.append("=");
        url.append(queryRate);
        queryRate = url.toString();
        // The handler is passed in so that the reply is handled by handleMessage on the fragment's
        // looper.
        ApiRequestTask apiRequestTask = new ApiRequestTask(context, handler);
        apiRequestTask.requestType = "Rate";
        apiRequestTask.request(queryRate, 0);
    }

    /**
     * Parses the decrypted rate reply. errcode 0 stores the rate in points, updates the price
     * label and recomputes maxCallMinutes from the stored balance. Any other errcode marks the
     * rate unavailable. In both cases the price label becomes clickable.
     */
    private void fetchAccountInfo(String jsonData) {
        if (jsonData != null) {
            try {
                JSONObject jsonResponse = new JSONObject(jsonData);
                int errorCode = jsonResponse.getInt("errcode");
                if (errorCode == 0) {
                    rateAvailable = true;
                    // The stored balance is read before the reply's points overwrite the field.
                    String storedPoints = preferences.getString("points", "");
                    points = jsonResponse.getInt("points");
                    if (pointsText != null) {
                        if (isAdded()) {
                            pointsText.setText(getResources().getString(R.string.points) + "\n(" + points + " " + getResources().getString(R.string.minutes) + ")");
                        }
                    }
                    // With no stored balance, maxCallMinutes keeps its earlier value, which starts
                    // at 0.
                    if (storedPoints != null && !storedPoints.equals("") && storedPoints.length() != 0) {
                        long balance = 0;
                        try {
                            // A balance that cannot be parsed stays 0, which gives 0 minutes.
                            balance = Long.parseLong(storedPoints);
                        } catch (NumberFormatException e) {
                        }
                        long minutesAvailable = balance / points;
                        // Integer division that drops the remainder: a balance of 95 at 10 points
                        // gives 9 minutes.
                        maxCallMinutes = (int) (balance / points);
                    }
                    if (isAdded()) {
                        // The bonus label shows maxCallMinutes even when no balance was stored and
                        // the value was not recomputed.
                        bonusText.setText(getResources().getString(R.string.bonus) + maxCallMinutes + " " + getResources().getString(R.string.bonus_minutes));
                    }
                } else {
                    rateAvailable = false;
                    if (pointsText != null) {
                        if (isAdded()) {
                            pointsText.setText(getResources().getString(R.string.nonrates));
                        }
                    }
                }

                if (pointsText != null) {
                    // Tapping the price label reaches onCallButtonClick only after a reply
                    // arrives. startCall removes the listener again while it requests a fresh
                    // rate.
                    pointsText.setOnClickListener(this);
                }
            } catch (JSONException e) {
                // A malformed reply is only logged. rateAvailable and the labels keep their
                // earlier state.
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the free-minutes text from two stored lists. For example, "10000" holding ["US","GB"]
     * loses its first and last characters, splits on commas into "US" and "GB" with their quotes,
     * and is compared with the quoted ISO.
     */
    public final void showFreeMinutes(String isoCode) {
        String isoTenThousand = preferences.getString("10000", "");
        String isoThreeThousand = preferences.getString("3000", "");
        String exceptionIsoTenThousand, exceptionIsoThreeThousand;
        // With no "10000" list or no ISO, the label keeps the text from the layout.
        if (isoTenThousand.equals("") || isoCode == null) {
            return;
        } else {
            exceptionIsoTenThousand = isoTenThousand.substring(1, isoTenThousand.length() - 1);
        }
        boolean inTenThousand = false;
        String[] exceptionIsoTenThousands = exceptionIsoTenThousand.split(",");
        for (int i = 0; i < exceptionIsoTenThousands.length; i++) {
            // The ISO is wrapped in double quotes because the list items still carry them, so "US"
            // matches only the quoted item.
            if (exceptionIsoTenThousands[i].equals("\"" + isoCode + "\"")) {
                inTenThousand = true;
                break;
            }
        }
        boolean inThreeThousand = false;
        exceptionIsoThreeThousand = isoThreeThousand.substring(1, isoThreeThousand.length() - 1);
        String[] exceptionIsoThreeThousands = exceptionIsoThreeThousand.split(",");
        for (int i = 0; i < exceptionIsoThreeThousands.length; i++) {
            if (exceptionIsoThreeThousands[i].equals("\"" + isoCode + "\"")) {
                inThreeThousand = true;
                break;
            }
        }
        // Membership in "10000" wins over "3000". An ISO found in neither list gets the +1000
        // text.
        if(inTenThousand) {
          if(isAdded()) {
            freeMinutesText.setText(getResources().getString(R.string.freeminutes) + "\n" + "+10000 " + getResources().getString(R.string.minutes_unit));
          }
          return;
        }

        if(inThreeThousand) {
          if(isAdded()) {
            freeMinutesText.setText(getResources().getString(R.string.freeminutes) + "\n" + "+3000 " + getResources().getString(R.string.minutes_unit));
          }
          return;
        }

        if(isAdded()) {
          freeMinutesText.setText(getResources().getString(R.string.freeminutes) + "\n" + "+1000 " + getResources().getString(R.string.minutes_unit));
        }
    }

    /**
     * Creates an inner task bound to this fragment. Its constructor casts the fragment's context
     * to an Activity, so the load needs an attached fragment.
     */
    public static void loadContacts(DialerFragment2 fragment) {
        fragment.new ContactLoadTask(fragment.context).execute(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one startCall uses to open the call activity. Only result code 7
        // carries call details.
        if (requestCode == 1) {
            if (resultCode == 7) {
                Bundle extras = data.getExtras();

                String valueName = extras.getString("valueName");
                Long timeCall = extras.getLong("timeCall");
                long hangUp = extras.getLong("HangUp");
                // Records the call with the current rate points and the current time alongside the
                // duration values that the call activity returned.
                callCallback.recordCall(valueName, timeCall, points, System.currentTimeMillis(), hangUp, "");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept until onDetach. The static helpers and the load task use this field rather than
        // getActivity.
        this.context = context;
        // The value returned by getActivity() must implement CallCallback, or the cast throws.
        callCallback = (CallCallback) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An Arabic locale selects the alternate layout. Every other language uses the default
        // one.
        if (context.getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_dialer2, null);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_dialer, null);
        }
        // The default MMKV instance, shared by every preference read and written in this fragment.
        preferences = MMKV.defaultMMKV();
        StringBuilder inviteMessageBuilder = new StringBuilder();
        inviteMessageBuilder.append("Hi, highly recommended Free Call to you, no charge required to call your family & friends! Download from Google Play NOW: https://play.google.com/store/apps/details?id=com.selvenex.free.global.im");
        inviteMessageBuilder.append("&referrer=");
        // The stored username is appended as the referrer. It is empty when none is stored.
        inviteMessageBuilder.append(preferences.getString("username", ""));
        inviteMessage = inviteMessageBuilder.toString();
        // The country list is loaded on a separate thread so that view creation does not wait for
        // it.
        new Thread(new CountryListLoader(this)).start();
        leftButton = rootView.findViewById(R.id.left_button);
        rightButton = rootView.findViewById(R.id.right_button);
        leftButton.setOnClickListener(new OptionClickHandler(this));
        rightButton.setOnClickListener(new RightOptionClickHandler(this));
        contactComparator = new ContactComparator();
        sideBar = rootView.findViewById(R.id.contactSideBar);
        TextView alphabetOverlay = rootView.findViewById(R.id.dialog);
        // The sidebar shows the touched letter in this overlay, and its listener scrolls the
        // contacts list.
        sideBar.setTextView(alphabetOverlay);
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        ClearEditText searchBox = rootView.findViewById(R.id.searchBox);
        // Typing in the search box filters the contacts through ContactSearchWatcher.
        searchBox.addTextChangedListener(new ContactSearchWatcher(this));
        return rootView;
    }

    /**
     * Checks, in order: a known rate, registration, more than one minute of balance and no active
     * call. It then places the SIP call on a worker thread and opens the call activity on the UI
     * thread. An unknown rate instead triggers a new rate request.
     */
    public final void startCall(String phoneNumber, String countryCode, String name) {
        preferences.putString("MRISO", this.isoCode);
        if (rateAvailable) {
            if (preferences.getBoolean("registration", false)) {
                // For example, a balance of 15 at 10 points gives 1 minute, so the call is refused
                // with the insufficient-funds toast.
                if (maxCallMinutes <= 1) {
                    if (isAdded()) {
                        Toast.makeText(context, getResources().getString(R.string.insfund), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // activeCall is shared through DialerFragment, so only one call runs at a
                    // time. A second request returns here and leaves the dial popup open.
                    if (DialerFragment.activeCall != null) {
                        return;
                    }

                    // Server details are read once on the main thread and captured by the worker
                    // runnable.
                    String host = preferences.getString("host", "");
                    String port = preferences.getString("port", "");
                    String enport = preferences.getString("enport", "");

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String sipUri;
                            // enport is used when it is set, otherwise port. For example, "+44",
                            // "7700900123", host h and port 5060 give "sip:00447700900123@h:5060".
                            if (!enport.equals("")) {
                                StringBuilder sipUriBuilder = new StringBuilder();
                                sipUriBuilder.append("sip:00");
                                sipUriBuilder.append(countryCode.substring(1, countryCode.length()));
                                sipUriBuilder.append(phoneNumber);
                                sipUriBuilder.append("@");
                                sipUriBuilder.append(host);
                                sipUriBuilder.append(":");
                                sipUriBuilder.append(enport);
                                sipUri = sipUriBuilder.toString();
                            } else {
                                StringBuilder sipUriBuilder = new StringBuilder();
                                sipUriBuilder.append("sip:00");
                                sipUriBuilder.append(countryCode.substring(1, countryCode.length()));
                                sipUriBuilder.append(phoneNumber);
                                sipUriBuilder.append("@");
                                sipUriBuilder.append(host);
                                sipUriBuilder.append(":");
                                sipUriBuilder.append(port);
                                sipUri = sipUriBuilder.toString();
                            }

                            // The new call uses the account held by DialerFragment and the call id
                            // -1.
                            SipCall sipCall = new SipCall(DialerFragment.sipAccount, -1);
                            CallOpParam prm = new CallOpParam(true);

                            try {
                                // If makeCall throws, the call object is deleted and the runnable
                                // returns without a message, leaving activeCall unchanged.
                                sipCall.makeCall(sipUri, prm);
                            } catch (Exception e) {
                                sipCall.delete();
                                return;
                            }
                            // activeCall is published before switching threads. The UI runnable
                            // checks it again and shows the call-failed toast if it has been
                            // cleared by then.
                            DialerFragment.activeCall = sipCall;

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (DialerFragment.activeCall != null) {
                                        Intent intent = new Intent(context, CallActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("phone", phoneNumber);
                                        intent.putExtra("code", countryCode);
                                        intent.putExtra("country", countryName);
                                        intent.putExtra("iso", isoCode);
                                        intent.putExtra("name", name);
                                        // maxCallTime carries the minutes as an int, and callTime
                                        // carries the same value as a string.
                                        intent.putExtra("maxCallTime", maxCallMinutes);
                                        intent.putExtra("pointsFl", points + "");
                                        intent.putExtra("callTime", maxCallMinutes + "");
                                        intent.putExtra("aDefault", timeZone);
                                        // Request code 1 routes the call's result to
                                        // onActivityResult, which then records the call.
                                        startActivityForResult(intent, 1);
                                        callCallback.onCallLaunched();
                                    } else {
                                        if (isAdded()) {
                                            Toast.makeText(context, getResources().getString(R.string.callFailed), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });
                        }
                    }).start();
                }

                // When registered, the popup closes right after the call thread starts, or after
                // the insufficient-funds toast, before it is known whether the call connects.
                if (dialPopup != null && dialPopup.isShowing()) {
                    dialPopup.dismiss();
                    dialPopup = null;
                }
            } else {
                if (isAdded()) {
                    Toast.makeText(context, getResources().getString(R.string.accountreq), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // With no rate known, the rate is requested again and the price label stops responding
            // to taps until a reply arrives.
            fetchRate(countryCode, phoneNumber);
            pointsText.setOnClickListener(null);
        }
    }

    /**
     * Chooses timeZone for the popup: first from the geocoded city name, then from a fixed ISO
     * table, then the device default. It then writes the date and time labels in that zone.
     */
    public final void updateLocalTime(String isoCode, String givenPhoneNumber, String countryCode) {
        String localTimeZone = "";
        String location = "";
        try {
            // countryCode arrives without the "+". A non-numeric code or number leaves location
            // empty, so the ISO table decides.
            int codeNumber = Integer.parseInt(countryCode);
            long numericPartOfPhone = Long.parseLong(givenPhoneNumber);

            Phonenumber.PhoneNumber phoneNumberObj = new Phonenumber.PhoneNumber();
            phoneNumberObj.setCountryCode(codeNumber);
            phoneNumberObj.setNationalNumber(numericPartOfPhone);
            Locale locale = getResources().getConfiguration().locale;
            // Locale.US is requested so that place names come in English, the language of time
            // zone ids.
            location = phoneGeocoder.getDescriptionForNumber(phoneNumberObj, Locale.US);
        } catch (NumberFormatException e) {
        }
        // Match the geocoded city name against the last part of the time zone ids
        if (location != null && !location.equals("")) {
            String[] timeZones = TimeZone.getAvailableIDs();
            // Only the part before the first ", " is used, with spaces turned into underscores.
            // For example, "New York, NY" gives "New_York", which equals the last segment of
            // "America/New_York".
            String[] _location = location.split(", ");
            String[] names = _location[0].split(" ");
            String name = "";
            for (int i = 0; i < names.length; i++) {
                if (i == names.length - 1) {
                    StringBuilder sb = new StringBuilder(name);
                    sb.append(names[i]);
                    name = sb.toString();
                } else {
                    StringBuilder sb = new StringBuilder(name);
                    sb.append(names[i]);
                    sb.append("_");
                    name = sb.toString();
                }
            }

            // There is no break, so when several ids end with the same name, the last one wins.
            for (int i = 0; i < timeZones.length; i++) {
                String[] _timeZone = timeZones[i].split("/");
                if (_timeZone[_timeZone.length - 1].equals(name)) {
                    localTimeZone = timeZones[i];
                    timeZone = TimeZone.getTimeZone(localTimeZone);
                }

            }
        }

        // Used when no zone id matched: one fixed zone for each listed ISO.
        if (localTimeZone.equals("")) {
            if(isoCode.equals("IN")) {
                timeZone = TimeZone.getTimeZone("Asia/Kolkata");
            } else if(isoCode.equals("US")) {
                timeZone = TimeZone.getTimeZone("America/New_York");
            } else if(isoCode.equals("MN")) {
                timeZone = TimeZone.getTimeZone("Asia/Ulaanbaatar");
            } else if(isoCode.equals("SA")) {
                timeZone = TimeZone.getTimeZone("Asia/Riyadh");
            } else if(isoCode.equals("PK")) {
                timeZone = TimeZone.getTimeZone("Asia/Karachi");
            } else if(isoCode.equals("BD")) {
                timeZone = TimeZone.getTimeZone("Asia/Dhaka");
            } else if(isoCode.equals("ID")) {
                timeZone = TimeZone.getTimeZone("Asia/Jakarta");
            } else if(isoCode.equals("MY")) {
                timeZone = TimeZone.getTimeZone("Asia/Kuala_Lumpur");
            } else if(isoCode.equals("CO")) {
                timeZone = TimeZone.getTimeZone("America/Bogota");
            } else if(isoCode.equals("BR")) {
                timeZone = TimeZone.getTimeZone("America/Sao_Paulo");
            } else if(isoCode.equals("MX")) {
                timeZone = TimeZone.getTimeZone("America/Mexico_City");
            } else if(isoCode.equals("ET")) {
                timeZone = TimeZone.getTimeZone("Africa/Addis_Ababa");
            } else if(isoCode.equals("DE")) {
                timeZone = TimeZone.getTimeZone("Europe/Berlin");
            } else if(isoCode.equals("GB")) {
                timeZone = TimeZone.getTimeZone("Europe/London");
            } else if(isoCode.equals("IT")) {
                timeZone = TimeZone.getTimeZone("Europe/Rome");
            } else {
                // For any other ISO, the device's default zone is used.
                timeZone = TimeZone.getDefault();
            }
        }

        Date date = new Date(System.currentTimeMillis());
        // The date is written in the device's language but in the callee's zone.
        SimpleDateFormat format = new SimpleDateFormat(" EEE  MMM d / yyyy", getResources().getConfiguration().locale);
        format.setTimeZone(timeZone);
        dateText.setText(format.format(date));

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(timeZone);
        timeText.setText(sdf.format(new Date()));
    }

    /**
     * Builds the dial popup for one number. It binds the popup views into fragment fields, fills
     * the labels, starts the clock receiver and the rate request, then shows the popup at the
     * bottom over a dimmed window. Later clicks and replies read those fields, so this must run
     * before them.
     */
    public static void showDialPopup(DialerFragment2 fragment, String isoCode, String givenPhoneNumber, String country_code, String countryName, String name) {
        View view;
        if (fragment.context.getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            view = View.inflate(fragment.context, R.layout.notice2, null);
        } else {
            view = View.inflate(fragment.context, R.layout.notice, null);
        }
        fragment.timeText = (TextView) view.findViewById(R.id.clock);
        fragment.numberText = (TextView) view.findViewById(R.id.contact_number);
        fragment.codeText = (TextView) view.findViewById(R.id.country_code);
        fragment.flagImage = (ImageView) view.findViewById(R.id.flag_image);
        fragment.nameText = (TextView) view.findViewById(R.id.contact_name);
        TextView balanceText = (TextView) view.findViewById(R.id.balance_text);
        fragment.pointsText = (TextView) view.findViewById(R.id.points_text);
        // freeMinutesText must be bound before showFreeMinutes writes to it.
        fragment.freeMinutesText = (TextView) view.findViewById(R.id.freetest);
        fragment.freeMinutesText.setOnClickListener(fragment);
        fragment.bonusText = (TextView) view.findViewById(R.id.bonustest);
        LinearLayout notice = (LinearLayout) view.findViewById(R.id.call_btn);
        fragment.showFreeMinutes(isoCode);
        // dateText and timeText must both be bound before updateLocalTime writes them.
        fragment.dateText = (TextView) view.findViewById(R.id.time);
        // Dashes and spaces are removed so that the number can be parsed as a long.
        fragment.updateLocalTime(isoCode, givenPhoneNumber.replace("-", "").replace(" ", ""), country_code);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // The receiver is registered on every call, and the flag lets onDestroy unregister it.
        fragment.context.registerReceiver(fragment.timeTickReceiver, filter);
        fragment.receiverRegistered = true;
        fragment.nameText.setText(name);
        fragment.isoCode = isoCode;
        // "default" and "do" are Java keywords, which Android resource names cannot be, so their
        // flags use the drawable names "defaults" and "dos".
        if ("default".equals(isoCode.toLowerCase())) {
            ImageView imageView = fragment.flagImage;
            Resources resources = fragment.context.getResources();
            ResourceImages.setBackgroundFromName(fragment.context, resources, "defaults", "drawable", imageView);
        } else if ("do".equals(isoCode.toLowerCase())) {
            ImageView imageView = fragment.flagImage;
            Resources resources = fragment.context.getResources();
            ResourceImages.setBackgroundFromName(fragment.context, resources, "dos", "drawable", imageView);
        } else {
            ImageView imageView = fragment.flagImage;
            Resources resources = fragment.context.getResources();
            String lowerCaseIso = isoCode.toLowerCase();
            ResourceImages.setBackgroundFromName(fragment.context, resources, lowerCaseIso, "drawable", imageView);
        }
        fragment.numberText.setText(givenPhoneNumber);
        fragment.codeText.setText("+" + country_code);
        fragment.countryName = countryName;
        // Holds "+" plus the code, for example "+44". fetchRate and startCall both drop that first
        // character.
        fragment.countryCode = fragment.codeText.getText().toString();
        fragment.phoneNumber = givenPhoneNumber;
        String balancePoints = fragment.preferences.getString("points", "");
        if (fragment.isAdded()) {
            // Shows the stored balance string unchanged. It is empty when no balance is stored.
            balanceText.setText(balancePoints);
        }
        // The reply to this request fills the price and bonus labels and makes the price label
        // clickable.
        fragment.fetchRate(fragment.codeText.getText().toString(), givenPhoneNumber);
        notice.setOnClickListener(fragment);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        fragment.dialPopup = new PopupWindow(view, -1, -2);
        PopupBackgroundHelper.setBackgroundColor(0, fragment.dialPopup);
        fragment.dialPopup.setOutsideTouchable(true);
        fragment.dialPopup.setFocusable(true);
        WindowManager.LayoutParams params = fragment.getActivity().getWindow().getAttributes();
        // The host window is dimmed to half alpha while the popup is open. The dismiss listener
        // receives the fragment.
        params.alpha = 0.5f;
        fragment.getActivity().getWindow().setAttributes(params);
        fragment.dialPopup.setOnDismissListener(new DialPopupDismissListener(fragment));
        fragment.dialPopup.setAnimationStyle(R.style.MenuAnimationFade);
        fragment.dialPopup.showAtLocation(fragment.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a centred confirmation popup for the named contact with edit, delete and cancel
     * actions over a dimmed window. It is stored in confirmPopup so that dismissRatePopup can
     * close it.
     */
    public static void showRatePopup(DialerFragment2 fragment, String name) {
        View view = View.inflate(fragment.context, R.layout.delete_confirm, null);
        TextView editButton = (TextView) view.findViewById(R.id.Cnf_edit);
        TextView deleteButton = (TextView) view.findViewById(R.id.Cnf_delete);
        TextView cancelButton = (TextView) view.findViewById(R.id.Cnf_cancel);
        cancelButton.setOnClickListener(new ClickToRefreshListener(fragment));
        editButton.setOnClickListener(new OpenContactEditListener(fragment, name));
        deleteButton.setOnClickListener(new DeleteContactListener(fragment, name));
        fragment.confirmPopup = new PopupWindow(view, -1, -2);
        PopupBackgroundHelper.setBackgroundColor(0, fragment.confirmPopup);
        fragment.confirmPopup.setOutsideTouchable(true);
        fragment.confirmPopup.setFocusable(true);
        WindowManager.LayoutParams params = fragment.getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        fragment.getActivity().getWindow().setAttributes(params);
        fragment.confirmPopup.setOnDismissListener(new ConfirmPopupDismissListener(fragment));
        fragment.confirmPopup.setAnimationStyle(R.style.MenuAnimationFade);
        fragment.confirmPopup.showAtLocation(fragment.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared first, so the receiver is unregistered only once.
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(timeTickReceiver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the context makes the null check in setUserVisibleHint skip work after detach.
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The price label starts a call, the free-minutes label shares the invite text, and
        // call_btn opens the country picker.
        int id = view.getId();
        if (id == R.id.points_text) {
            onCallButtonClick();
        } else if (id == R.id.freetest) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
            intent.setType("text/plain");
            // The invite text, which includes the stored username as referrer, goes to a share
            // chooser.
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_title)));
        } else if (id == R.id.call_btn) {
            onCountryPickerClick();
        }
    }

    /**
     * Reads the contact name from the popup, then calls startCall with the popup's number and code
     * once registration and the call permissions are present.
     */
    private void onCallButtonClick() {
        final String name = nameText.getText().toString();
        if (preferences.getBoolean("registration", false)) {
            // When permissions are missing, the call starts only from the grant callback. A denial
            // shows a toast and no call is made.
            if (PermissionRequester.hasAllPermissions(context, permissions)) {
                startCall(phoneNumber, countryCode, name);
            } else {
                PermissionRequester.requestPermissions(context, new PermissionCallback() {
                    @Override
                    public void onGranted(String[] permissions) {
                        startCall(phoneNumber, countryCode, name);
                    }

                    @Override
                    public void onDenied(String[] permissions) {
                        Toast.makeText(context, getResources().getString(R.string.permissions_request), Toast.LENGTH_LONG).show();
                    }
                }, permissions);
            }
        } else {
            // An unregistered user gets the account-required toast and no permission request.
            if (isAdded()) {
                Toast.makeText(context, getResources().getString(R.string.accountreq), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void onCountryPickerClick() {
        // "isWindows" defaults to true, so the picker opens unless that preference is stored as
        // false.
        if (!preferences.getBoolean("isWindows", true)) {
            return;
        }
        View view = null;
        if (getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            view = View.inflate(context, R.layout.country_picker2, null);
        } else {
            view = View.inflate(context, R.layout.country_picker, null);
        }
        // Sets the flag and replaces the comparator, list view and layout manager each time the
        // picker opens.
        countryPickerShown = true;
        countryComparator = new CountryComparator();
        countryList = view.findViewById(R.id.countryList);
        countryLayoutManager = new LinearLayoutManager(context);
        countryLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        countryList.setLayoutManager(countryLayoutManager);
        LinearLayout back = view.findViewById(R.id.country_back);
        back.setOnClickListener(new CountryPickerDismissListener(this));

        countrySideBar = view.findViewById(R.id.CountrysideBar);
        TextView dialog = view.findViewById(R.id.dialog2);
        countrySideBar.setTextView(dialog);

        // Copies each country with a section letter. A recommended country also gets a second copy
        // inserted at index 0, and the whole list is then sorted with countryComparator.
        List<CountryInfo> countryInfoList = countries;
        List<CountryInfo> sortedList = new ArrayList<>();

        for (int i = 0; i < countryInfoList.size(); i++) {
            CountryInfo countryInfo = new CountryInfo();
            countryInfo.name = countryInfoList.get(i).name;
            String pinyin = PinyinUtils.getPinyin(countryInfoList.get(i).name);
            // The first character of the pinyin form, uppercased, becomes the section letter if it
            // is A to Z. Otherwise the country goes under "#".
            String sortKey = pinyin.substring(0, 1).toUpperCase();
            if (sortKey.matches("[A-Z]")) {
                countryInfo.sectionLetter = sortKey.toUpperCase();
            } else {
                countryInfo.sectionLetter = "#";
            }

            countryInfo.dialCode = countryInfoList.get(i).dialCode;
            countryInfo.isoCode = countryInfoList.get(i).isoCode;
            // Recommended countries are also listed once more at the top
            for (int j = 0; j < recomendedIsos.length; j++) {
                if (countryInfoList.get(i).isoCode.equals(recomendedIsos[j])) {
                    CountryInfo recommendedCountry = new CountryInfo();
                    recommendedCountry.name = countryInfoList.get(i).name;
                    recommendedCountry.phoneLength = countryInfoList.get(i).phoneLength;
                    recommendedCountry.prefix = countryInfoList.get(i).prefix;
                    recommendedCountry.dialCode = countryInfoList.get(i).dialCode;
                    recommendedCountry.isoCode = countryInfoList.get(i).isoCode;
                    // Recommended copies carry "*Recommended" as their section, and
                    // countryComparator decides where that section ends up after the sort.
                    recommendedCountry.sectionLetter = "*Recommended";
                    sortedList.add(0, recommendedCountry);
                }
            }

            countryInfo.phoneLength = countryInfoList.get(i).phoneLength;
            countryInfo.prefix = countryInfoList.get(i).prefix;
            sortedList.add(countryInfo);
        }
        // sortedCountries and sortedList are the same list object, so the sort below also orders
        // sortedCountries.
        sortedCountries = sortedList;

        Collections.sort(sortedList, countryComparator);
        countryAdapter = new CountryAdapter(context, sortedCountries);
        countryList.setAdapter(countryAdapter);
        // Taps on a country row are handled by ItemClickHandler.
        countryAdapter.listener = new ItemClickHandler(this);

        ClearEditText searchText = view.findViewById(R.id.txtSearchContact);
        // Typing filters the countries through CountrySearchWatcher.
        searchText.addTextChangedListener(new CountrySearchWatcher(this));

        // Touching a letter on the country sidebar scrolls the picker through
        // CountrySideBarLetterListener.
        countrySideBar.setOnTouchingLetterChangedListener(new CountrySideBarLetterListener(this));

        countryPopup = new PopupWindow(view, -1, -2);
        PopupBackgroundHelper.setBackgroundColor(0, countryPopup);
        countryPopup.setOutsideTouchable(true);
        countryPopup.setFocusable(true);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        // The dismiss listener receives this fragment, as the other popups' listeners do.
        countryPopup.setOnDismissListener(new PopupDismissHandler(this));
        countryPopup.setAnimationStyle(R.style.MenuAnimationFade);
        countryPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The listener handed to ContactAdapter: its rows reach this fragment through the load task.
     */
    public static class MainFragmentListener implements ContactAdapter.ContactHolder.OnContactActionListener {
        public final ContactLoadTask owner;

        public MainFragmentListener(ContactLoadTask owner) {
            this.owner = owner;
        }
    }

    /**
     * Reads contacts off the main thread in doInBackground, then matches them to countries and
     * updates the fragment's list in onPostExecute. It is started by loadContacts with the
     * fragment itself as its parameter.
     */
    public class ContactLoadTask extends AsyncTask {
        /**
         * Holds the enclosing fragment, whose fields onPostExecute writes.
         */
        public final DialerFragment2 fragment = DialerFragment2.this;
        public Activity activity;

        public ContactLoadTask(Context cx) {
            // The context passed in must be an Activity, or this cast throws.
            this.activity = (Activity) cx;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] color) {
            if (activity != null) {
                try {
                    List<RawContact> rawContacts = new ArrayList<>();

                    Uri uri = ContactsContract.Contacts.CONTENT_URI;
                    // Queries every contact with all columns. A null or empty cursor gives an
                    // empty list.
                    Cursor contactsCursor = activity.getContentResolver().query(uri, null, null, null, null);

                    if (contactsCursor != null && contactsCursor.getCount() >= 1) {
                        while (contactsCursor.moveToNext()) {
                            RawContact contact = new RawContact();

                            String contactId = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts._ID));

                            String displayName = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            contact.name = displayName;
                            contact.contactId = contactId;

                            // Runs a separate phone query for each contact, filtered by that
                            // contact's ID.
                            Cursor phoneCursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                            contact.label = "";
                            // Each phone row overwrites contact.phone, so only the last number is
                            // kept. A contact with no phone rows keeps a null phone.
                            while (phoneCursor.moveToNext()) {
                                String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                if (phoneNumber != null && !phoneNumber.equals("")) {
                                    // Strips separators. For example, "+44 7700-900123" becomes
                                    // "+447700900123".
                                    phoneNumber = phoneNumber.replace("-", "").replace(" ", "");
                                }
                                contact.phone = phoneNumber;
                            }

                            rawContacts.add(contact);

                            phoneCursor.close();
                        }

                        contactsCursor.close();
                    } else if (contactsCursor != null) {
                        contactsCursor.close();
                    }

                    // A contact whose phone cursor failed is lost with the whole list, because any
                    // exception falls through to null.
                    return rawContacts;
                } catch (Exception e) {
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // A null or empty result leaves contacts as an empty list, and the sort, adapter and
            // message 273 still run.
            List<RawContact> contactsInfo = (List<RawContact>) result;
            phoneNumberParser = PhoneNumberUtil.getInstance();
            if (contactsInfo != null && contactsInfo.size() != 0) {
                List<ContactEntry> uniqueContacts = new ArrayList<>();
                registeredContacts = new ArrayList<>();
                for (int i = 0; i < contactsInfo.size(); i++) {
                    ContactEntry uniqueContact = new ContactEntry();
                    String name = contactsInfo.get(i).name;
                    String initial = "";
                    // The sort letter comes from the first character: a Chinese character in the
                    // range U+4E00 to U+9FA5 uses its pinyin initial, and a Latin letter is
                    // uppercased.
                    if (name == null || contactsInfo.get(i).name.length() == 0) {
                        initial = "";
                    } else {
                        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                        if (pattern.matcher(contactsInfo.get(i).name.substring(0, 1)).matches()) {
                            String pinyin = PinyinUtils.getPinyin(contactsInfo.get(i).name);
                            if (pinyin.equals("") || pinyin.length() == 0) {
                                initial = "";
                            } else {
                                initial = pinyin.substring(0,1).toUpperCase();
                            }
                        } else {
                            pattern = Pattern.compile("[a-zA-Z]");
                            if (pattern.matcher(contactsInfo.get(i).name.substring(0, 1)).matches()) {
                                initial = contactsInfo.get(i).name.substring(0, 1).toUpperCase();
                            } else {
                                initial = "";
                            }
                        }
                    }

                    // Anything that is not A to Z goes into the "*" group.
                    if (initial.matches("[A-Z]")) {
                        uniqueContact.sortLetter = initial.toUpperCase();
                    } else {
                        uniqueContact.sortLetter = "*";
                    }

                    // Numbers that are null, empty or five characters or fewer are skipped, and
                    // such contacts are not listed.
                    if (TextUtils.isEmpty(contactsInfo.get(i).phone) || contactsInfo.get(i).phone.length() <= 5) {
                        continue;
                    }
                    String phoneBegin0 = contactsInfo.get(i).phone.substring(0, 1);
                    String phoneBegin00 = contactsInfo.get(i).phone.substring(0, 2);
                    // The stored "Phonecountry" ISO decides which country a local number, one
                    // without "+" or "00", belongs to.
                    String country = preferences.getString("Phonecountry", "");
                    String normalizedPhone = "";
                    // International numbers are normalised to the "+" form
                    if (phoneBegin00.equals("00")) {
                        StringBuilder sb = new StringBuilder("+");
                        sb.append(contactsInfo.get(i).phone.substring(2));
                        normalizedPhone = sb.toString();
                    } else if (phoneBegin0.equals("+")) {
                        normalizedPhone = contactsInfo.get(i).phone;
                    } else {
                        normalizedPhone = "";
                    }
                    Boolean flag = false;
                    // There is no break, so every country is tested and the last match overwrites
                    // the entry's fields.
                    for (int j = 0; j < countries.size(); j++) {
                        // The branch depends only on normalizedPhone, so it is the same for every
                        // country in this loop.
                        if (!TextUtils.isEmpty(normalizedPhone) && normalizedPhone.length() > 5) {
                            if (StringUtils.startsWithDialCode(normalizedPhone, countries.get(j).dialCode)) {
                                try {
                                    Phonenumber.PhoneNumber phoneNumber = phoneNumberParser.parse(normalizedPhone, countries.get(j).isoCode);
                                    // A parse failure is only logged, and the contact is still
                                    // accepted.
                                    phoneNumberParser.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                } catch (NumberParseException e) {
                                    System.err.println(new StringBuilder("NumberParseException was thrown: ").append(e.toString()).toString());
                                }
                                int prefixCode = countries.get(j).dialCode.length();
                                // Drops the "+" and as many characters as the dial code has. For
                                // example, a dial code of two characters turns "+447700900123"
                                // into "7700900123".
                                uniqueContact.phone = normalizedPhone.substring(prefixCode + 1, normalizedPhone.length());
                                uniqueContact.iso = countries.get(j).isoCode;
                                uniqueContact.name = contactsInfo.get(i).name;
                                uniqueContact.isoLowerCase = countries.get(j).isoCode.toLowerCase();

                                uniqueContact.countryName = countries.get(j).name;
                                uniqueContact.displayName = contactsInfo.get(i).name;
                                uniqueContact.countryCode = countries.get(j).dialCode;
                                uniqueContact.contactId = contactsInfo.get(i).contactId;
                                flag = true;
                            }
                        } else {
                            // A local number is assigned to the country whose ISO equals the
                            // stored one, and its phone is kept as written.
                            if (countries.get(j).isoCode.equals(country)) {
                                try {
                                    Phonenumber.PhoneNumber phoneNumber = phoneNumberParser.parse(contactsInfo.get(i).phone, countries.get(j).isoCode);
                                    phoneNumberParser.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                } catch (NumberParseException e) {
                                    System.err.println(new StringBuilder("NumberParseException was thrown: ").append(e.toString()).toString());
                                }
                                uniqueContact.phone = contactsInfo.get(i).phone;
                                uniqueContact.name = contactsInfo.get(i).name;
                                uniqueContact.isoLowerCase = countries.get(j).isoCode.toLowerCase();
                                uniqueContact.iso = countries.get(j).isoCode;
                                uniqueContact.displayName = contactsInfo.get(i).name;
                                uniqueContact.countryName = countries.get(j).name;
                                uniqueContact.countryCode = countries.get(j).dialCode;
                                uniqueContact.contactId = contactsInfo.get(i).contactId;
                                flag = true;
                            }
                        }
                    }
                    if (flag) {
                        uniqueContacts.add(uniqueContact);

                        // Only numbers that were written in international form go into
                        // registeredContacts for saving.
                        if (!TextUtils.isEmpty(normalizedPhone) && normalizedPhone.length() > 5) {
                            registeredContacts.add(uniqueContact);
                        }
                    }
                }
                contacts = uniqueContacts;
            } else {
                contacts = new ArrayList<>();
            }

            contactsLoaded = true;
            // contactComparator orders the list before it reaches the adapter, so the list rows
            // follow the comparator's order.
            Collections.sort(contacts, contactComparator);
            contactAdapter = new ContactAdapter(context, contacts);
            contactsList.setAdapter(contactAdapter);

            Message message = handler.obtainMessage();
            message.what = 273;
            // handleMessage is called directly rather than sent, so the save task is queued right
            // now, on this thread.
            handler.handleMessage(message);

            // The listener is attached after the adapter is set, and rows reach the fragment
            // through this task.
            contactAdapter.listener = new MainFragmentListener(this);
        }
    }
}
