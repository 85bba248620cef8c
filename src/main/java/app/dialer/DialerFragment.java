package app.dialer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.tencent.mmkv.MMKV;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.CustomViewDemo.ClearEditText;
import com.selvenex.free.global.im.CustomViewDemo.PermissionRequester;
import com.selvenex.free.global.im.CustomViewDemo.SideBar;
import com.selvenex.free.global.im.FragmentDeno.CallActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.ContainerNode;
import org.pjsip.pjsua2.IpChangeParam;
import org.pjsip.pjsua2.JsonDocument;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import app.host.CallCallback;
import app.model.CallLogEntry;
import app.model.CountryInfo;
import app.pinyin.PinyinUtils;
import app.popup.NameMatcher;
import app.popup.PopupBackgroundHelper;
import app.popup.StringMatchHelper;
import app.sip.SipAccount;
import app.sip.SipAccountEntry;
import app.sip.SipCall;
import app.sip.SipEventListener;
import app.storage.CallLogDatabaseHelper;
import app.storage.ContactDatabase;
import app.storage.CountryComparator;
import app.storage.ImageFrameAnimator;
import app.storage.NotificationHelper;
import app.storage.PermissionCallback;
import app.ui.CallLogAdapter;
import app.ui.CountryAdapter;
import app.ui.KeypadAdapter;
import app.ui.ResourceImages;
import app.util.ApiRequestTask;
import app.util.StringUtils;

/**
 * handleMessage is the single dispatcher for this class. Code 0 saves the SIP configuration and
 * ends the process, 1 takes an incoming call, 2 and 5 forward call and media state to the call
 * screen, 3 reacts to registration results, 6 reports a network change, 8 attaches the loaded call
 * history, and 101, 102 and 103 apply signup, country and rate replies. As View.OnClickListener it
 * serves the rate popup's call, bonus-hint and rate-row views.
 */
public class DialerFragment extends Fragment implements Handler.Callback, SipEventListener, KeypadAdapter.KeypadHolder.KeypadListener, View.OnClickListener {
    /**
     * Prefix of every server request made here: signup in onCreateView and reportReferrer, and
     * rates in requestRate. Each caller appends the StringUtils.encrypt result of a form-style
     * parameter string such as m=price&iso=...
     */
    private static final String API_URL = "https://calls.example/api.php?v=";

    /**
     * Static SIP state, shared by every instance and read from worker threads. sipEngine is
     * created on demand in the failed-registration branch of handleMessage, where sipAccount and
     * accountConfig are also rebuilt. activeCall holds the one current call: placeCall and
     * incoming-call handling set it, and a DISCONNECTED state clears it; while it is set,
     * placeCall returns at once and new incoming calls are deleted.
     */
    public static SipEngine sipEngine = null;
    public static SipCall activeCall = null;
    public static SipAccount sipAccount = null;
    public static AccountConfig accountConfig = null;
    /**
     * Copy of the "enport" value from the signup reply; placeCall reads the same value from the
     * "enport" preference rather than from this field.
     */
    public static String enPort = "";
    /**
     * Permissions the call button requires; onClick checks all four before placeCall, and
     * otherwise asks for them and places the call from the grant callback.
     */
    public static String[] callPermissions = {
        "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"
    };
    /**
     * Shared offline geocoder; updateDateTime asks it for a place description of the dialed number
     * and turns that description into a time zone ID.
     */
    public static PhoneNumberOfflineGeocoder geocoder = PhoneNumberOfflineGeocoder.getInstance();
    public TextView bonusHintText;
    public TelephonyManager telephonyManager;
    /**
     * Replaced by a new empty list on every onResume and handed by reference to the CallLogAdapter
     * that the message 8 branch builds.
     */
    public List<CallLogEntry> recentCalls;
    public PopupWindow dialogPopup;
    public String countryIso;
    public String countryName;
    public Context context;
    public View rootView;
    public CallLogDatabaseHelper contactDao;
    public ContactDatabase recordDb;
    public SQLiteDatabase writableDb;
    public SQLiteDatabase database;
    public TextView rateText;
    public ImageView flagImage;
    public TextView nameText;
    public TextView contactNameText;
    /**
     * Dialed number from showRatePopup with dashes and spaces removed; updateDateTime parses it as
     * the national number, and ContactLookupTask compares contact numbers against it.
     */
    public String formattedNumber;
    public String countryLabel = "";
    public TextView numberText;
    public TextView timeText;
    public TextView dateText;
    /**
     * ISO code of the country in the rate popup. showRatePopup sets it before requestRate reads
     * it, and placeCall stores it as "MRISO".
     */
    public String isoCode = "";
    /**
     * Starts true. The rate reply sets it false when errcode is non-zero, and placeCall then asks
     * for the rate again instead of calling.
     */
    public boolean pointsLoaded = true;
    public TextView pointsText;
    /**
     * Whole minutes the stored balance buys at the current rate, computed in the rate branch of
     * handleMessage. placeCall needs more than 1, and the value goes to the call screen as both
     * maxCallTime and callTime.
     */
    public int maxCallMinutes = 0;
    /**
     * Rate in points from the latest rate reply. It is the divisor for maxCallMinutes, and it is
     * passed to callbackHost.recordCall after an outgoing call.
     */
    public int points = 0;
    /**
     * Number and contact name for the call button. showRatePopup sets phoneDigits and clears
     * contactName, ContactLookupTask may fill contactName, and onClick passes both to placeCall.
     */
    public String phoneDigits = "";
    public String contactName = "";
    /**
     * Expected length for the selected country, set by updateCountryFlag; the watcher formats only
     * when the field holds exactly this many characters.
     */
    public int phoneLength;
    public MMKV prefs;
    public PhoneNumberUtil phoneNumberUtil;
    public PopupWindow ratePopup;
    public PopupWindow onePointsPopup;
    public PopupWindow countryPopup;
    public CallLogAdapter historyAdapter;
    public RecyclerView callHistoryList;
    public List<CountryInfo> filteredCountries;
    /**
     * Parallel to keypadLetters: index i gives a key's digit and its caption, and the twelve keys
     * fill four rows of the three-column grid.
     */
    public String[] keypadDigits = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#" };
    public RecyclerView keypadGrid;
    public CountryAdapter countryAdapter;
    public RecyclerView countryList;
    public LinearLayoutManager countryLayoutManager;
    public SideBar sideBar;
    public TextView letterHint;
    /**
     * Holds the twelve key tones loaded in onCreateView. It is released in onDestroy, after which
     * the stored sound IDs no longer play.
     */
    public SoundPool soundPool;
    public int soundIdOne;
    public int soundIdTwo;
    public int soundIdThree;
    public int soundIdFour;
    public int soundIdFive;
    public int soundIdSix;
    public int soundIdSeven;
    public int soundIdEight;
    public int soundIdNine;
    public int soundIdZero;
    public int soundIdStar;
    public int soundIdHash;
    public EditText phoneInput;
    public TextView ratesButton;
    public ImageView countryButton;
    public LinearLayout countryPicker;
    public LinearLayout contactsButton;
    public LinearLayout emptyContactsLayout;
    public CountryComparator countryComparator;
    public List<CountryInfo> countries = null;
    public List<CountryInfo> sortedCountries;
    /**
     * True while the country picker shows its full list; the filter watcher sets it false on any
     * edit, even one that empties the field.
     */
    public boolean showAll = true;
    public TextView countryCodeText;
    public ImageView flagImageSmall;
    public TimeZone timeZone;
    public String inviteText = "";
    public InstallReferrerClient installReferrerClient;
    public CallCallback callbackHost;
    /**
     * Read only by the country picker's dismiss listener, which restores the window alpha when
     * this is true; onClick sets it false before opening the picker from the rate popup.
     */
    public boolean restoreAlpha = false;
    /**
     * True only while installReferrerReceiver is registered, so that the successful signup branch
     * unregisters the receiver once and then clears the flag.
     */
    public Boolean pendingReceiver = false;
    /**
     * Created with this fragment as its callback, on the looper of the thread that constructs the
     * fragment. The SIP listener methods below post to it, and each ApiRequestTask here is given
     * it.
     */
    public final Handler handler = new Handler(this);
    /**
     * Fires once a minute while registered, from onCreateView to onDestroy, and rewrites the rate
     * popup's clock in the time zone that updateDateTime last chose. timeText is null until the
     * first rate popup opens, hence the check.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                formatter.setTimeZone(DialerFragment.this.timeZone);
                TextView timeView = DialerFragment.this.timeText;
                if (timeView != null) {
                    timeView.setText(formatter.format(new Date()));
                }
            }
        }
    };
    public NotificationHelper notificationHelper;
    /**
     * Broadcast path for Play Store versions without the referrer service. Any broadcast that
     * carries extras ends the first-run state and reports its "referrer" extra, which
     * reportReferrer turns into an empty string unless it is seven digits.
     */
    public final BroadcastReceiver installReferrerReceiver = new BroadcastReceiver() {
        public Intent lastIntent;

        @Override public void onReceive(Context context, Intent intent) {
            this.lastIntent = intent;
            intent.getAction();
            Bundle bundle = this.lastIntent.getExtras();
            if (bundle != null) {
                String referrer = bundle.getString("referrer");
                DialerFragment.this.prefs.putBoolean("isFirstRunYQ", false);
                DialerFragment.this.reportReferrer(referrer);
            }
        }
    };
    /**
     * Reformats the number field once it holds exactly phoneLength characters, parsing it for the
     * selected country. The grouped result contains spaces, so its length no longer equals
     * phoneLength and later edits are not reformatted until the length matches again; for example,
     * ten typed digits become a twelve-character grouped string.
     */
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override public void afterTextChanged(Editable s) {
            if (s != null && s.length() != 0 && s.length() == phoneLength) {
                try {
                    // Parsing uses countryIso, the region that updateCountryFlag set. A parse
                    // failure goes to the catch below and leaves the text as typed.
                    PhoneNumber number = phoneNumberUtil.parse(s.toString(), countryIso);
                    String internationalFormat = phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                    PhoneNumberUtil phoneUtil = phoneNumberUtil;
                    String region = phoneUtil.getRegionCodeForNumber(number);
                    // Only a number valid for the region that libphonenumber derives from it is
                    // reformatted; other numbers stay as typed.
                    if (phoneUtil.isValidNumberForRegion(number, region)) {
                        String[] stringList = internationalFormat.split(" ");
                        String formattedNumber = "";
                        // Drop the first group (the country code) from the formatted number
                        for (int i = 0; i < stringList.length; i++) {
                            if (i != 0) {
                                // Example: "+44 20 7946 0000" becomes "20 7946 0000". The groups
                                // after the first are joined by single spaces, with no trailing
                                // space.
                                if (i == stringList.length - 1) formattedNumber += stringList[i];
                                else formattedNumber += stringList[i] + " ";
                            }
                        }
                        if (internationalFormat != formattedNumber) {
                            try {
                                // The watcher is detached around setText because setText fires
                                // afterTextChanged again; it is attached again so that later
                                // typing is still watched.
                                phoneInput.removeTextChangedListener(phoneTextWatcher);
                                phoneInput.setText(formattedNumber);
                                // Moves the caret to the end of the new text so that further
                                // keypad input appends.
                                phoneInput.setSelection(formattedNumber.length());
                                phoneInput.addTextChangedListener(phoneTextWatcher);
                            } catch (StackOverflowError ex) {
                                // If setText still recurses too deeply, the field is cleared and
                                // the watcher attached again, instead of letting the error end the
                                // app.
                                phoneInput.removeTextChangedListener(phoneTextWatcher);
                                phoneInput.setText("");
                                phoneInput.setSelection(0);
                                phoneInput.addTextChangedListener(phoneTextWatcher);
                            }
                        }
                    }
                } catch (NumberParseException ex) {
                    ex.printStackTrace();
                }
            }
        }
    };
    public String[] recommendedCountries = { "IN", "PK", "BD", "ID", "US", "CO", "MY", "AU", "BR", "GB", "DE" };
    public String[] recordedCountries = { "US", "GB", "DE", "IT", "FR", "CA", "NL", "CH", "JP", "KR", "AU", "BE", "NO", "SE" };
    public String[] keypadLetters = {
        " ", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", ",", "+", "Paste"
    };
    public String phoneNumber;
    public String dialCode;
    /**
     * Result of the Play Store referrer connection. Code 0 is the library's OK response, and only
     * then is first run marked done and the referrer reported. Any other code, and a disconnect,
     * leave "isFirstRunYQ" true, so the next onCreateView tries again.
     */
    public InstallReferrerStateListener referrerListenerHolder = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerServiceDisconnected() {
        }

        @Override
        public void onInstallReferrerSetupFinished(int code) {
            if (code == 0) {
                DialerFragment.this.prefs.putBoolean("isFirstRunYQ", false);
                DialerFragment fragment = DialerFragment.this;
                Objects.requireNonNull(fragment);
                try {
                    fragment.reportReferrer(fragment.installReferrerClient.getInstallReferrer().getInstallReferrer());
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                } finally {
                    // The connection is ended once the referrer is reported, or reading it failed.
                    fragment.installReferrerClient.endConnection();
                }
            }
        }
    };

    /**
     * Looks up a device contact whose number matches the dialed number and shows its name in the
     * rate popup. doInBackground returns the name, or an empty string, and also stores it in
     * contactName, which onClick passes to placeCall. onPostExecute writes the result into
     * contactNameText on the UI thread.
     */
    public class ContactLookupTask extends AsyncTask {
        public Activity activity;
        public String localNumber;
        public ContactLookupTask(Context context, String phoneNumber) {
            this.activity = (Activity)context;
            this.localNumber = phoneNumber;
        }
        @Override public void onPreExecute() { }
        @Override public void onPostExecute(Object result) {
            DialerFragment.this.contactNameText.setText((String)result);
        }
        @Override public Object doInBackground(Object[] params) {
            Activity activity = this.activity;
            String contactName = "";
            if (activity != null) {
                // Contacts are read only when the "SQContacts" preference is true; otherwise the
                // result is an empty string, and contactName keeps the empty value that
                // showRatePopup set.
                if (DialerFragment.this.prefs.getBoolean("SQContacts", false)) {
                    activity = this.activity;
                    try {
                        Cursor contacts = activity.getContentResolver().query(
                            ContactsContract.Contacts.CONTENT_URI, null, null, null,
                            null);
                        // With no cursor or no contacts, contactName is cleared and the empty
                        // result is returned.
                        if (contacts == null || contacts.getCount() < 1) {
                            if (contacts != null) contacts.close();
                            DialerFragment.this.contactName = "";
                            return contactName;
                        }
                        // Starts as the bare number, so stored numbers without a prefix are
                        // compared with it directly.
                        String phoneNumber = this.localNumber;
                        while (contacts.moveToNext()) {
                            String id = contacts.getString(
                                contacts.getColumnIndex("_id"));
                            String name = contacts.getString(
                                contacts.getColumnIndex("display_name"));
                            // Second query for each contact, reading its phone rows; data1 is the
                            // number column of those rows.
                            Cursor phoneCursor =
                                activity.getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, "contact_id=" + id, null, null);
                            boolean found = false;
                            while (phoneCursor.moveToNext()) {
                                String phone = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                if (phone != null && !phone.equals("")) {
                                    // Dashes and spaces are stripped so that formatted contact
                                    // numbers can be compared with the digit-only dialed number.
                                    phone = phone.replace("-", "").replace(
                                        " ", "");
                                }
                                // Only entries longer than three characters are compared. A stored
                                // number starting with "+" is compared with dialCode followed by
                                // the number; one starting with "00" is compared with 00, the dial
                                // code without its first character, and the number. With dialCode
                                // "+44" and number 2079460000, those are +442079460000 and
                                // 00442079460000.
                                if (phone != null && !phone.equals("") && phone.length() > 3) {
                                    if (phone.substring(0, 1).equals("+"))
                                        phoneNumber =
                                            DialerFragment.this.dialCode + this.localNumber;
                                    if (phone.substring(0, 2).equals("00"))
                                        phoneNumber = "00" +
                                            DialerFragment.this.dialCode.substring(1) +
                                            this.localNumber;
                                    if (phone.equals(phoneNumber)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            phoneCursor.close();
                            // The first matching contact wins: its name is stored and the contact
                            // scan stops.
                            if (found) {
                                DialerFragment.this.contactName = name;
                                break;
                            }
                        }
                        contacts.close();
                        // Returns the field rather than the local variable, so a scan without a
                        // match yields whatever contactName held; showRatePopup sets it to an
                        // empty string before it starts this task.
                        return DialerFragment.this.contactName;
                    }
                    catch (SecurityException ex) { }
                    catch (NullPointerException ex2) { }
                }
            }
            return contactName;
        }
    }

    /**
     * Handles the end of an outgoing call that placeCall started with request code 1; only result
     * code 7 is recorded. An empty valueName records nothing. Otherwise callbackHost gets the call
     * length, the rate in points at that moment, the current time and the hang-up value. Incoming
     * calls use request code 2 and are not recorded here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1 && resultCode == 7) {
            Bundle bundle = intent.getExtras();
            String valueName = bundle.getString("valueName");
            Long duration = bundle.getLong("timeCall");
            long hangUp = bundle.getLong("HangUp");
            if (!valueName.equals("")) {
                this.callbackHost.recordCall(valueName, duration, this.points,
                                             System.currentTimeMillis(), hangUp,
                                             "");
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Keeps the attaching context for the whole class until onDetach clears it; several
        // callbacks test it for null to notice a detached fragment.
        this.context = activity;
        // The value returned by getActivity() must implement CallCallback, or this cast throws.
        this.callbackHost = (CallCallback)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only Arabic selects the right-to-left layout; every other language, including other
        // right-to-left ones, uses the standard layout.
        if (getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            this.rootView = LayoutInflater.from(this.context).inflate(
                R.layout.fragment_home_rtl, null);
        } else {
            this.rootView = LayoutInflater.from(this.context).inflate(
                R.layout.fragment_home, null);
        }
        // prefs must exist before the receivers, the referrer listener and the handler branches
        // run, since all of them read or write it.
        this.prefs = MMKV.defaultMMKV();
        this.phoneNumberUtil = PhoneNumberUtil.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_TICK");
        // Paired with the unregister call in onDestroy.
        this.context.registerReceiver(this.timeTickReceiver, filter);
        // Share text for the bonus-hint tap in onClick. The stored username is appended as the
        // referrer parameter, so that part is empty until a signup reply has saved a username.
        this.inviteText =
            "Hi, highly recommended Free Call to you, no charge required to call your family & friends! Download from Google Play NOW: "
            + "https://play.google.com/store/apps/details?id=com.selvenex.free.global.im" +
            "&referrer=" + this.prefs.getString("username", "");
        // Twelve streams at once, one per keypad key, on stream type 1 (STREAM_SYSTEM). Each load
        // returns an ID that stays valid until release in onDestroy.
        this.soundPool = new SoundPool(12, 1, 5);
        this.soundIdOne = this.soundPool.load(this.context, R.raw.one, 1);
        this.soundIdTwo = this.soundPool.load(this.context, R.raw.two, 1);
        this.soundIdThree =
            this.soundPool.load(this.context, R.raw.three, 1);
        this.soundIdFour = this.soundPool.load(this.context, R.raw.four, 1);
        this.soundIdFive = this.soundPool.load(this.context, R.raw.five, 1);
        this.soundIdSix = this.soundPool.load(this.context, R.raw.six, 1);
        this.soundIdSeven = this.soundPool.load(this.context, R.raw.seven, 1);
        this.soundIdEight =
            this.soundPool.load(this.context, R.raw.eight, 1);
        this.soundIdNine = this.soundPool.load(this.context, R.raw.nine, 1);
        this.soundIdZero = this.soundPool.load(this.context, R.raw.zero, 1);
        this.soundIdStar =
            this.soundPool.load(this.context, R.raw.star, 1);
        this.soundIdHash =
            this.soundPool.load(this.context, R.raw.hash, 1);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // Both flags are reset each time the view is created. "registration" false blocks calls
        // until a registration-success message arrives, and "activity_return" false lets
        // updateCountryFlag, the signup notification and SIP registration run.
        this.prefs.putBoolean("activity_return", false);
        this.prefs.putBoolean("registration", false);
        // countries starts null, and updateCountryFlag and showCountryPicker iterate it without a
        // null check, so they depend on the list being assigned before they run.
        new Thread(new CountryLoadTask(this)).start();
        this.countryCodeText =
            (TextView)this.rootView.findViewById(R.id.country_code);
        this.flagImageSmall =
            (ImageView)this.rootView.findViewById(R.id.flag_small);
        this.callHistoryList =
            (RecyclerView)this.rootView.findViewById(R.id.call_history_list);
        this.callHistoryList.setLayoutManager(
            new LinearLayoutManager(this.context));
        ((LinearLayout)this.rootView.findViewById(R.id.add_number))
            .setOnClickListener(new ManualDialListener(this));
        ((ImageView)this.rootView.findViewById(R.id.btn_show_dialpad))
            .setOnClickListener(new KeypadToggleListener(this));
        this.phoneInput =
            (EditText)this.rootView.findViewById(R.id.phone_input);
        // The system keyboard stays hidden on focus because digits come from the keypad grid; the
        // hideSoftInputFromWindow call below also closes any keyboard already open.
        this.phoneInput.setShowSoftInputOnFocus(false);
        this.ratesButton =
            (TextView)this.rootView.findViewById(R.id.btn_show_rates);
        this.countryButton =
            (ImageView)this.rootView.findViewById(R.id.btn_show_countries);
        this.countryPicker =
            (LinearLayout)this.rootView.findViewById(R.id.country_selector);
        this.contactsButton = (LinearLayout)this.rootView.findViewById(
            R.id.btn_show_recent_contacts);
        this.contactsButton.setOnClickListener(
            new ContactsClickListener(this));
        this.ratesButton.setOnClickListener(new RatesClickListener(this));
        this.countryButton.setOnClickListener(
            new DialNumberListener(this, phoneUtil));
        this.phoneInput.setOnClickListener(new PhoneInputClickListener(this));
        this.phoneInput.addTextChangedListener(this.phoneTextWatcher);
        this.countryPicker.setOnClickListener(new CountryPickerClickListener(this));
        this.keypadGrid = (RecyclerView)this.rootView.findViewById(R.id.keypad_grid);
        // Three columns give the twelve keys four rows, and setHasFixedSize lets the grid skip
        // measuring again when items change.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 3);
        gridLayoutManager.setSmoothScrollbarEnabled(false);
        this.keypadGrid.setLayoutManager(gridLayoutManager);
        this.keypadGrid.setHasFixedSize(true);
        this.keypadGrid.addItemDecoration(new KeypadSpacingDecoration(this));
        KeypadAdapter keypadAdapter = new KeypadAdapter(this.context);
        String[] strArr = this.keypadDigits;
        String[] strArr2 = this.keypadLetters;
        // The adapter reads both arrays by position, so they must keep the same length and order.
        keypadAdapter.digits = strArr;
        keypadAdapter.letters = strArr2;
        this.keypadGrid.setAdapter(keypadAdapter);
        keypadAdapter.listener = this;
        ((InputMethodManager)this.context.getSystemService("input_method"))
            .hideSoftInputFromWindow(getActivity()
                                         .getWindow()
                                         .getDecorView()
                                         .getWindowToken(),
                                     0);
        // 0 when no install time was stored; the value goes into the signup parameters as a plain
        // decimal string.
        long firstInstallTime = this.prefs.getLong("firstInstallTime", 0L);
        // First run lasts until a referrer result is handled, because both referrer paths set
        // "isFirstRunYQ" false before reporting. This branch sends no signup itself;
        // reportReferrer sends one once a referrer result arrives.
        if (this.prefs.getBoolean("isFirstRunYQ", true)) {
            ThreadLocal<SimpleDateFormat> dateFormats = StringUtils.dateFormats;
            int versionCode;
            // A missing Play Store package throws, and the -1 fallback then selects the broadcast
            // path below.
            try {
                versionCode = this.context.getPackageManager()
                        .getPackageInfo("com.android.vending", 0)
                        .versionCode;
            }
            catch (Exception e) {
                e.printStackTrace();
                versionCode = -1;
            }
            // Older Play Store versions have no install referrer service
            if (versionCode < 80837300) {
                IntentFilter filter2 = new IntentFilter();
                filter2.addAction("com.android.vending.INSTALL_REFERRER");
                this.context.registerReceiver(this.installReferrerReceiver,
                                              filter2);
                // Records the registration so that the successful signup branch of handleMessage
                // unregisters this receiver exactly once.
                this.pendingReceiver = true;
            } else {
                // Connects to the Play Store install-referrer service. On each failure, the
                // listener receives a non-zero code.
                this.installReferrerClient = InstallReferrerClient.newBuilder(this.context).build();
                this.installReferrerClient.startConnection(this.referrerListenerHolder);
            }
        } else {
            // Later runs sign up directly with an empty from value; the 101 branch of
            // handleMessage applies a reply that has the signup fields.
            String str3 = this.prefs.getString("upPhonecountry", "");
            String encode = StringUtils.encrypt(String.format(
                "m=%s&uuid=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s&from=%s",
                "signup",
                "selvenex.free" + StringUtils.getDeviceId(),
                "com.selvenex.free.global.im",
                StringUtils.getVersionName(this.context),
                str3,
                StringUtils.getLanguage(this.context),
                "" + firstInstallTime,
                ""));
            new ApiRequestTask(this.context, this.handler)
                .request(API_URL + encode, 0);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.context.unregisterReceiver(this.timeTickReceiver);
        this.soundPool.release();
    }

    @Override
    public void onDetach() {
        // After this, context is null. The placeCall UI runnable, reportReferrer and the signup
        // branch check it before they touch the UI.
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onResume() {
        // Rebuilds the database helpers and the history list on every resume. The count query only
        // chooses between showing the empty-state layout (0 is VISIBLE) and hiding it (8 is GONE);
        // the list itself is attached later by the message 8 branch.
        super.onResume();
        this.emptyContactsLayout = (LinearLayout)
            this.rootView.findViewById(R.id.empty_contacts_layout);
        this.contactDao = new CallLogDatabaseHelper(this.context);
        this.recordDb = new ContactDatabase(this.context);
        this.recentCalls = new ArrayList<>();
        Cursor callLogs = this.contactDao.queryCallLogs(null, "", null);
        if (callLogs.getCount() == 0) {
            this.emptyContactsLayout.setVisibility(0);
        } else {
            this.emptyContactsLayout.setVisibility(8);
        }
        callLogs.close();
        new Thread(new CallLogLoadTask(this)).start();
    }

    /**
     * Places an outgoing SIP call to the number shown in the rate popup, after a chain of checks.
     * A rate that failed to load is requested again, a missing registration or too few minutes
     * shows a toast, and an active call or a missing account returns silently. The call itself is
     * set up on a worker thread, and the call screen opens back on the UI thread.
     */
    public final void placeCall(final String phone, final String code, final String name) {
        // Stored before any check, so the ISO code is saved even when no call is placed.
        this.prefs.putString("MRISO", this.isoCode);
        if (this.pointsLoaded) {
            if (this.prefs.getBoolean("registration", false)) {
                // At least two whole minutes are required. A balance of 1000 at 600 points per
                // minute gives 1 and is refused, while 1000 at 300 gives 3 and goes ahead.
                if (this.maxCallMinutes <= 1) {
                    if (isAdded())
                        Toast.makeText(this.context,
                                       getResources().getString(
                                           R.string.dialog_add_money_toast_3),
                                       1)
                            .show();
                } else {
                    if (activeCall != null || sipAccount == null) {
                        return;
                    }
                    // Read on the calling thread and captured as finals for the worker.
                    final String host = this.prefs.getString("host", "");
                    final String port = this.prefs.getString("port", "");
                    final String encryptedPort = this.prefs.getString("enport", "");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String dialNumber = phone.replace(" ", "").replace("-", "");
                            Call call = null;
                            String sipUri;
                            SipCall sipCall;
                            try {
                                // Turns off automatic outgoing video and applies the shared
                                // account configuration again before each call.
                                DialerFragment.accountConfig.getVideoConfig()
                                    .setAutoTransmitOutgoing(false);
                                DialerFragment.sipAccount.modify(
                                    DialerFragment.accountConfig);
                                // A non-empty "enport" is preferred over "port". The target is 00,
                                // the dial code without its first character, and the digits: code
                                // "+44", phone "20 7946-0000", host h and port 5060 give
                                // sip:00442079460000@h:5060.
                                if (!encryptedPort.equals("")) {
                                    sipUri = "sip:00" + code.substring(1, code.length()) + dialNumber
                                        + "@" + host + ":" + encryptedPort;
                                } else {
                                    sipUri = "sip:00" + code.substring(1, code.length()) + dialNumber
                                        + "@" + host + ":" + port;
                                }
                                // -1 is pjsua2's invalid call ID, so this builds a new call object
                                // rather than wrapping an existing call.
                                sipCall = new SipCall(DialerFragment.sipAccount, -1);
                            }
                            catch (Exception e) {
                                if (call != null) {
                                    call.delete();
                                }
                                return;
                            }
                            try {
                                // CallOpParam(true) takes the library's default call settings.
                                sipCall.makeCall(sipUri, new CallOpParam(true));
                            }
                            catch (Exception e) {
                                call = sipCall;
                                call.delete();
                                return;
                            }
                            // Set before posting to the UI thread. The runnable checks it again
                            // because a DISCONNECTED state handled on the UI thread may clear it
                            // first, and then a toast is shown instead of the call screen.
                            activeCall = sipCall;
                            DialerFragment.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialerFragment dialerFragment =
                                        DialerFragment.this;
                                    // context is null after onDetach, and then nothing is shown.
                                    if (dialerFragment.context != null) {
                                        if (activeCall != null) {
                                            Intent intent = new Intent(
                                                DialerFragment.this.context,
                                                CallActivity.class);
                                            // CLEAR_TOP reuses a CallActivity already in the task
                                            // and closes the activities above it, instead of
                                            // stacking another instance.
                                            intent.setFlags(
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("phone", phone);
                                            intent.putExtra(
                                                "code", code);
                                            intent.putExtra(
                                                "country",
                                                DialerFragment.this.countryLabel);
                                            intent.putExtra(
                                                "iso",
                                                DialerFragment.this.isoCode);
                                            intent.putExtra("name", name);
                                            intent.putExtra(
                                                "maxCallTime",
                                                DialerFragment.this.maxCallMinutes);
                                            intent.putExtra(
                                                "pointsFl",
                                                "" + DialerFragment.this.points);
                                            intent.putExtra(
                                                "callTime",
                                                "" + DialerFragment.this.maxCallMinutes);
                                            intent.putExtra(
                                                "aDefault",
                                                DialerFragment.this.timeZone);
                                            // Request code 1 routes the result to
                                            // onActivityResult, which records the call.
                                            DialerFragment.this
                                                .startActivityForResult(
                                                    intent, 1);
                                            DialerFragment.this
                                                .callbackHost
                                                .onCallLaunched();
                                        } else if (dialerFragment.isAdded()) {
                                            Toast.makeText(
                                                       DialerFragment
                                                           .this.context,
                                                       DialerFragment.this
                                                           .getResources()
                                                           .getString(
                                                               R.string
                                                                   .dialog_add_money_toast_2),
                                                       1)
                                                .show();
                                        }
                                    }
                                }
                            });
                        }
                    })
                        .start();
                }
                // Runs whenever registration is set: after the minutes toast or after the call
                // thread starts, but not after the silent return above.
                if (this.ratePopup != null && this.ratePopup.isShowing()) {
                    this.ratePopup.dismiss();
                    this.ratePopup = null;
                }
            } else if (isAdded()) {
                Toast.makeText(this.context,
                               getResources().getString(
                                   R.string.dialog_add_money_toast_1),
                               1)
                    .show();
            }
        } else {
            // With no rate loaded, the tap asks for the rate again. The rate text's click listener
            // is removed until the rate reply attaches it again, so repeated taps do not stack
            // requests.
            requestRate(code, phone);
            this.rateText.setOnClickListener(null);
        }
    }

    /**
     * Requests the rate for a number in 00 international form; code "+91" and phone "98765 43210"
     * become 00919876543210. rateText, which showRatePopup assigns, shows a loading text first.
     * The 103 branch of handleMessage later reads errcode and points from a reply and sets points,
     * maxCallMinutes and pointsLoaded.
     */
    public final void requestRate(String code, String phone) {
        if (isAdded())
            this.rateText.setText(getResources().getString(R.string.rate_loading));
        long firstInstallTime = this.prefs.getLong("firstInstallTime", 0L);
        String digits =
            phone.replace(" ", "").replace("-", "");
        StringBuilder sb = new StringBuilder();
        sb.append("00");
        sb.append(code.substring(1, code.length()));
        sb.append(digits);
        // firstInstallTime is sent as raw milliseconds, as the signup request sends it.
        String encode = StringUtils.encrypt(String.format(
            "m=price&iso=%s&phone=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s",
            this.isoCode, sb.toString(), "com.selvenex.free.global.im",
            StringUtils.getVersionName(this.context),
            this.prefs.getString("upPhonecountry", ""),
            StringUtils.getLanguage(this.context),
            Long.valueOf(firstInstallTime)));
        ApiRequestTask rateRequest = new ApiRequestTask(this.context, this.handler);
        // requestType "Rate" marks this request; the signup requests here leave the field unset.
        rateRequest.requestType = "Rate";
        rateRequest.request(API_URL + encode, 0);
    }

    /**
     * Shows the welcome popup for a new 1000-point balance; the signup branch calls it once,
     * guarded by the "OnePoints" preference. It dims the activity window to half alpha until the
     * popup is dismissed, plays a frame animation, and after 600 ms fades in the four point labels
     * over one second each.
     */
    public final void showOnePointsPopup() {
        View inflate = View.inflate(this.context, R.layout.pop_zero_points, null);
        final TextView textView = (TextView)inflate.findViewById(R.id.points_1000_gt);
        final TextView textView2 = (TextView)inflate.findViewById(R.id.points_0_gt);
        TextView textView3 = (TextView)inflate.findViewById(R.id.conten);
        if (isAdded()) {
            SpannableString spannableString = new SpannableString(
                getResources().getString(R.string.pops_welcome_bonus));
            // StyleSpan(1) is Typeface.BOLD, applied over the whole welcome text.
            spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 256);
            textView3.setText(spannableString);
            textView3.setTextColor(Color.parseColor("#FFB007"));
            textView3.setTextSize(24.0f);
        }
        ((TextView)inflate.findViewById(R.id.image_close)).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The host is told about the close only while MainActivity.isActive; the popup
                    // is dismissed either way.
                    if (MainActivity.isActive) {
                        DialerFragment.this.callbackHost.onPopupDismissed("one");
                    }
                    DialerFragment dialerFragment = DialerFragment.this;
                    PopupWindow popupWindow2 = dialerFragment.onePointsPopup;
                    if (popupWindow2 != null && popupWindow2.isShowing()) {
                        dialerFragment.onePointsPopup.dismiss();
                        dialerFragment.onePointsPopup = null;
                    }
                }
            });
        final TextView textView4 = (TextView)inflate.findViewById(R.id.points_1000_gt_bottom);
        final TextView textView5 = (TextView)inflate.findViewById(R.id.points_0_gt_bottom);
        ImageFrameAnimator.loadFrames(
            R.drawable.pops_five, (ImageView)inflate.findViewById(R.id.img5),
            new Runnable() {
                @Override public void run() { }
            },
            new Runnable() {
                @Override public void run() { }
            });
        // Handler on the calling thread's looper. The four labels are made visible (0 is VISIBLE)
        // and fade together from alpha 0 to 1.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                textView.setVisibility(0);
                textView2.setVisibility(0);
                textView4.setVisibility(0);
                textView5.setVisibility(0);
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(
                    textView, "alpha", 0.0f, 1.0f);
                ofFloat.setDuration(1000L);
                ofFloat.start();
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(
                    textView2, "alpha", 0.0f, 1.0f);
                ofFloat2.setDuration(1000L);
                ofFloat2.start();
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(
                    textView4, "alpha", 0.0f, 1.0f);
                ofFloat3.setDuration(1000L);
                ofFloat3.start();
                ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(
                    textView5, "alpha", 0.0f, 1.0f);
                ofFloat4.setDuration(1000L);
                ofFloat4.start();
            }
        }, 600L);
        LinearLayout linearLayout = (LinearLayout)inflate.findViewById(R.id.layout_msg);
        // 8 is GONE, which hides the message block in this popup.
        linearLayout.setVisibility(8);
        textView.setText("1000");
        textView2.setText("0");
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        PopupBackgroundHelper.setBackgroundColor(0, this.onePointsPopup = new PopupWindow(inflate, -1, -2));
        this.onePointsPopup.setOutsideTouchable(true);
        this.onePointsPopup.setFocusable(true);
        // context is the attached activity, so these casts hold while the fragment is attached;
        // the dismiss listener sets the alpha back to 1.0.
        WindowManager.LayoutParams attributes = ((Activity)this.context).getWindow().getAttributes();
        attributes.alpha = 0.5f;
        ((Activity)this.context).getWindow().setAttributes(attributes);
        this.onePointsPopup.setOnDismissListener(
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams attributes2 = ((Activity)DialerFragment.this.context).getWindow()
                                              .getAttributes();
                    attributes2.alpha = 1.0f;
                    ((Activity)DialerFragment.this.context).getWindow()
                        .setAttributes(attributes2);
                }
            });
        this.onePointsPopup.setAnimationStyle(R.style.pop_animation_upto);
        this.onePointsPopup.showAtLocation(((Activity)this.context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the bonus hint in the rate popup from the "10000" and "3000" preferences, which the
     * signup reply stores from invite_country_points. Each value is expected as compact array
     * text: after the first and last characters are dropped and the rest is split on commas, the
     * entries are compared with the ISO code in quotes. With "10000" holding ["US","GB"], iso GB
     * matches and the hint shows +10000. An ISO code in neither list shows +1000, and the 10000
     * list is checked first.
     */
    public final void updateFreeCallHint(String iso) {
        String list10000 = this.prefs.getString("10000", "");
        String list3000 = this.prefs.getString("3000", "");
        // If either preference is empty or iso is null, the hint keeps whatever text it had.
        if (!list10000.equals("") && iso != null) {
            if (list3000.equals("")) {
                return;
            }
            String[] split = list10000.substring(1, list10000.length() - 1).split(",");
            boolean in10000 = false;
            for (String entry : split) {
                if (entry.equals("\"" + iso + "\"")) {
                    in10000 = true;
                }
            }
            String[] split2 = list3000.substring(1, list3000.length() - 1).split(",");
            boolean in3000 = false;
            for (String entry : split2) {
                if (entry.equals("\"" + iso + "\"")) {
                    in3000 = true;
                }
            }
            if (in10000) {
                if (isAdded())
                    bonusHintText.setText(getResources().getString(R.string.pops_first_time_call) + "\n+10000 " + getResources().getString(R.string.minute_points));
                return;
            } else if (in3000) {
                if (isAdded())
                    bonusHintText.setText(getResources().getString(R.string.pops_first_time_call) + "\n+3000 " + getResources().getString(R.string.minute_points));
                return;
            } else {
                if (isAdded())
                    bonusHintText.setText(getResources().getString(R.string.pops_first_time_call) + "\n+1000 " + getResources().getString(R.string.minute_points));
                return;
            }
        }
    }

    /**
     * Chooses the dialed country's time zone and writes its date and clock into the rate popup.
     * Integer.parseInt accepts a leading plus, so code "+1" gives 1. The geocoder's description is
     * cut at its first comma, its spaces become underscores, and the result is matched against the
     * last segment of every zone ID. A description such as "New York, NY" gives New_York and then
     * America/New_York; when several IDs share that ending, the last one listed wins.
     */
    public final void updateDateTime(String iso, String number, String code) {
        String description = "";
        try {
            int countryCode = Integer.parseInt(code);
            long nationalNumber = Long.parseLong(number);
            PhoneNumber phoneNumber = new PhoneNumber();
            phoneNumber.setCountryCode(countryCode);
            phoneNumber.setNationalNumber(nationalNumber);
            description = geocoder.getDescriptionForNumber(phoneNumber, Locale.US);
        }
        catch (NumberFormatException unused) {
        }
        String[] availableIDs = TimeZone.getAvailableIDs();
        String[] parts = description.split(", ");
        String[] words = parts[0].split(" ");
        // Turn the place name into the form used by time zone IDs, e.g. "New_York"
        String zoneName = "";
        for (int i = 0; i < words.length; i++) {
            if (i == words.length - 1) {
                zoneName = zoneName + words[i];
            } else {
                zoneName = zoneName + words[i] + "_";
            }
        }
        String matchedZoneId = "";
        for (String zoneId : availableIDs) {
            String[] split = zoneId.split("/");
            if (split[split.length - 1].equals(zoneName)) {
                matchedZoneId = zoneId;
                this.timeZone = TimeZone.getTimeZone(matchedZoneId);
            }
        }
        // Fallback by ISO code when the place name matches no zone ID; any country missing from
        // the table gets the device's default zone.
        if (matchedZoneId.equals("")) {
            if (iso.equals("IN")) {
                this.timeZone = TimeZone.getTimeZone("Asia/Kolkata");
            } else if (iso.equals("US")) {
                this.timeZone = TimeZone.getTimeZone("America/New_York");
            } else if (iso.equals("MN")) {
                this.timeZone = TimeZone.getTimeZone("Asia/Ulaanbaatar");
            } else if (iso.equals("SA")) {
                this.timeZone = TimeZone.getTimeZone("Asia/Riyadh");
            } else if (iso.equals("PK")) {
                this.timeZone = TimeZone.getTimeZone("Asia/Karachi");
            } else if (iso.equals("BD")) {
                this.timeZone = TimeZone.getTimeZone("Asia/Dhaka");
            } else if (iso.equals("ID")) {
                this.timeZone = TimeZone.getTimeZone("Asia/Jakarta");
            } else if (iso.equals("MY")) {
                this.timeZone = TimeZone.getTimeZone("Asia/Kuala_Lumpur");
            } else if (iso.equals("CO")) {
                this.timeZone = TimeZone.getTimeZone("America/Bogota");
            } else if (iso.equals("BR")) {
                this.timeZone = TimeZone.getTimeZone("America/Sao_Paulo");
            } else if (iso.equals("MX")) {
                this.timeZone = TimeZone.getTimeZone("America/Mexico_City");
            } else if (iso.equals("ET")) {
                this.timeZone = TimeZone.getTimeZone("Africa/Addis_Ababa");
            } else if (iso.equals("DE")) {
                this.timeZone = TimeZone.getTimeZone("Europe/Berlin");
            } else if (iso.equals("GB")) {
                this.timeZone = TimeZone.getTimeZone("Europe/London");
            } else if (iso.equals("IT")) {
                this.timeZone = TimeZone.getTimeZone("Europe/Rome");
            } else {
                this.timeZone = TimeZone.getDefault();
            }
        }
        Date date = new Date(System.currentTimeMillis());
        // The date uses the device's current configuration locale, and the clock uses the default
        // locale. Both fields must already be assigned, which showRatePopup does before it calls
        // this.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" EEE  MMM d / yyyy", this.context.getResources().getConfiguration().locale);
        simpleDateFormat.setTimeZone(this.timeZone);
        this.dateText.setText(simpleDateFormat.format(date));
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
        simpleDateFormat2.setTimeZone(this.timeZone);
        this.timeText.setText(simpleDateFormat2.format(new Date()));
    }

    /**
     * Builds and shows the country selection popup over the dimmed activity. Each country is
     * copied with a section letter, and recommended ones get an extra copy in a "*Recommended"
     * section. The list is sorted by CountryComparator, and a text filter and a letter side bar
     * narrow it or scroll it. CountryPickListener handles the choice of a country.
     */
    public final void showCountryPicker() {
        View view;
        if (getResources().getConfiguration().locale.getLanguage().equals("ar")) {
            view = View.inflate(this.context, R.layout.pop_select_country_ar, null);
        } else {
            view = View.inflate(this.context, R.layout.pop_select_country, null);
        }
        this.showAll = true;
        this.countryComparator = new CountryComparator();
        this.countryList = (RecyclerView)view.findViewById(R.id.country_list);
        this.countryLayoutManager = new LinearLayoutManager(this.context);
        this.countryLayoutManager.setOrientation(1);
        this.countryList.setLayoutManager(this.countryLayoutManager);
        this.sideBar = (SideBar)view.findViewById(R.id.sidrbar);
        this.letterHint = (TextView)view.findViewById(R.id.dialog);
        ((LinearLayout)view.findViewById(R.id.close_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialerFragment dialerFragment = DialerFragment.this;
                PopupWindow popupWindow = dialerFragment.countryPopup;
                if (popupWindow != null && popupWindow.isShowing()) {
                    dialerFragment.countryPopup.dismiss();
                    dialerFragment.countryPopup = null;
                }
            }
        });
        this.sideBar.setTextView(this.letterHint);
        // The cast requires countries to be an ArrayList.
        ArrayList<CountryInfo> arrayList = (ArrayList<CountryInfo>)this.countries;
        ArrayList<CountryInfo> arrayList2 = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            CountryInfo countryInfo = new CountryInfo();
            countryInfo.name = arrayList.get(i).name;
            // The section letter is the uppercased first letter of the name's pinyin; anything
            // outside A to Z goes into "#".
            String upperCase = PinyinUtils.getPinyin(arrayList.get(i).name).substring(0, 1).toUpperCase();
            if (upperCase.matches("[A-Z]")) {
                countryInfo.sectionLetter = upperCase.toUpperCase();
            } else {
                countryInfo.sectionLetter = "#";
            }
            countryInfo.dialCode = arrayList.get(i).dialCode;
            countryInfo.isoCode = arrayList.get(i).isoCode;
            // Recommended countries also get a copy at the top of the list
            for (int i2 = 0; i2 < this.recommendedCountries.length; i2++) {
                if (arrayList.get(i).isoCode.equals(this.recommendedCountries[i2])) {
                    CountryInfo countryInfo2 = new CountryInfo();
                    countryInfo2.name = arrayList.get(i).name;
                    countryInfo2.prefix = arrayList.get(i).prefix;
                    countryInfo2.phoneLength = arrayList.get(i).phoneLength;
                    countryInfo2.dialCode = arrayList.get(i).dialCode;
                    countryInfo2.isoCode = arrayList.get(i).isoCode;
                    countryInfo2.sectionLetter = "*Recommended";
                    arrayList2.add(0, countryInfo2);
                }
            }
            countryInfo.prefix = arrayList.get(i).prefix;
            countryInfo.phoneLength = arrayList.get(i).phoneLength;
            arrayList2.add(countryInfo);
        }
        this.sortedCountries = arrayList2;
        Collections.sort(arrayList2, this.countryComparator);
        this.countryAdapter = new CountryAdapter(this.context, this.sortedCountries);
        this.countryList.setAdapter(this.countryAdapter);
        this.countryAdapter.listener = new CountryPickListener(this);
        ((ClearEditText)view.findViewById(R.id.filter_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                DialerFragment dialerFragment = DialerFragment.this;
                String keyword = charSequence.toString();
                dialerFragment.showAll = false;
                dialerFragment.filteredCountries = new ArrayList<>();
                if (TextUtils.isEmpty(keyword)) {
                    dialerFragment.filteredCountries = dialerFragment.sortedCountries;
                } else {
                    dialerFragment.filteredCountries.clear();
                    for (CountryInfo countryInfo : dialerFragment.sortedCountries) {
                        String name = countryInfo.name;
                        String code = countryInfo.dialCode;
                        if (name.indexOf(keyword.toString()) != -1 || PinyinUtils.getPinyinAbbreviation(name).startsWith(keyword) || StringMatchHelper.startsWithIgnoreCase(name, keyword) || NameMatcher.matchesUpperPrefix(name, keyword)) {
                            dialerFragment.filteredCountries.add(countryInfo);
                        } else if (code.indexOf(keyword) != -1 || PinyinUtils.getPinyinAbbreviation(code).startsWith(keyword) || StringMatchHelper.startsWithIgnoreCase(code, keyword) || NameMatcher.matchesUpperPrefix(code, keyword)) {
                            dialerFragment.filteredCountries.add(countryInfo);
                        }
                    }
                }
                // With an empty keyword, filteredCountries is sortedCountries itself, so this sort
                // reorders the shared list in place.
                Collections.sort(dialerFragment.filteredCountries, dialerFragment.countryComparator);
                dialerFragment.countryAdapter.setItems(dialerFragment.filteredCountries);
            }
        });
        this.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {
                // positionForLetter returns -1 for a letter with no section, and the list then
                // stays where it is.
                int positionForLetter = DialerFragment.this.countryAdapter.positionForLetter(str.charAt(0));
                if (positionForLetter != -1) {
                    DialerFragment.this.countryLayoutManager.scrollToPositionWithOffset(positionForLetter, 0);
                }
            }
        });
        // The popup fills the width, wraps its height, and the window behind it drops to half
        // alpha while it is open.
        PopupBackgroundHelper.setBackgroundColor(0, this.countryPopup = new PopupWindow(view, -1, -2));
        this.countryPopup.setOutsideTouchable(true);
        this.countryPopup.setFocusable(true);
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getActivity().getWindow().setAttributes(attributes);
        this.countryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DialerFragment dialerFragment = DialerFragment.this;
                // The window alpha goes back to 1.0 only when restoreAlpha is true at dismissal.
                if (dialerFragment.restoreAlpha) {
                    WindowManager.LayoutParams attributes = dialerFragment.getActivity().getWindow().getAttributes();
                    attributes.alpha = 1.0f;
                    DialerFragment.this.getActivity().getWindow().setAttributes(attributes);
                }
            }
        });
        this.countryPopup.setAnimationStyle(R.style.add_phone_aniamation);
        this.countryPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Applies the country stored as "Phonecountry", which the 102 reply sets, to the dial pad:
     * phone length, ISO code, name, dial code text and flag. Nothing happens while
     * "activity_return" is true or if no loaded country has that ISO code; with duplicates, the
     * last match wins.
     */
    public final void updateCountryFlag() {
        String string = this.prefs.getString("Phonecountry", "");
        if (!this.prefs.getBoolean("activity_return", false)) {
            for (int i = 0; i < this.countries.size(); i++) {
                if (this.countries.get(i).isoCode.equals(string)) {
                    this.phoneLength = Integer.parseInt(this.countries.get(i).phoneLength);
                    this.countryIso = this.countries.get(i).isoCode;
                    this.countryName = this.countries.get(i).name;
                    this.countryCodeText.setText("+" + this.countries.get(i).dialCode);
                    // Flag drawables are named by lowercase ISO code, except "default" and "do":
                    // these are Java keywords and cannot be resource names, so "defaults" and
                    // "dos" are used instead.
                    if ("default".equals(this.countries.get(i).isoCode.toLowerCase())) {
                        ResourceImages.setBackgroundFromName(this.context, getResources(), "defaults", "drawable", this.flagImageSmall);
                    } else if ("do".equals(this.countries.get(i).isoCode.toLowerCase())) {
                        ResourceImages.setBackgroundFromName(this.context, getResources(), "dos", "drawable", this.flagImageSmall);
                    } else {
                        ResourceImages.setBackgroundFromName(this.context, getResources(), this.countries.get(i).isoCode.toLowerCase(), "drawable", this.flagImageSmall);
                    }
                }
            }
        }
    }

    /**
     * Sends the signup request with an install referrer in the from parameter. Both referrer paths
     * set "isFirstRunYQ" false before calling this, so a request skipped here because context is
     * missing is not retried by onCreateView.
     */
    public final void reportReferrer(String referrer) {
        // Only a seven-digit numeric referrer code is accepted
        if (referrer == null || referrer.length() == 0 || !Pattern.compile("[0-9]*").matcher(referrer).matches() || referrer.length() != 7) {
            // For example, "1234567" is kept, while "123456", "12345678" and "12a4567" become
            // empty: the pattern catches non-digits and the length test catches wrong lengths.
            referrer = "";
        }
        if (this.context == null) {
            return;
        }
        long firstInstallTime = this.prefs.getLong("firstInstallTime", 0L);
        String country = this.prefs.getString("upPhonecountry", "");
        String encode = StringUtils.encrypt(String.format("m=%s&uuid=%s&pk=%s&ver=%s&country=%s&lang=%s&firstInstallTime=%s&from=%s", "signup",
                       "selvenex.free" + StringUtils.getDeviceId(),
                       "com.selvenex.free.global.im",
                       StringUtils.getVersionName(this.context), country,
                       StringUtils.getLanguage(this.context),
                       "" + firstInstallTime, referrer));
        new ApiRequestTask(this.context, this.handler)
            .request(API_URL + encode, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.tv_dying) {
            if (id != R.id.dialog_bonus_hint) {
                if (id == R.id.rate_item_layout) {
                    restoreAlpha = false;
                    if (this.prefs.getBoolean("isWindows", true)) showCountryPicker();
                }
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", inviteText);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent,
                                                   getResources().getString(R.string.share_title)));
            }
        } else if (this.prefs.getBoolean("registration", false)) {
            // With all the call permissions, the call starts now. Otherwise the grant callback
            // calls placeCall with the field values current at grant time, and a denial shows a
            // toast.
            if (PermissionRequester.hasAllPermissions(this.context, callPermissions)) {
                placeCall(this.phoneDigits, this.dialCode, this.contactName);
            } else {
                PermissionRequester.requestPermissions(this.context,
                                                 new PermissionCallback() {
                                                     @Override
                                                     public void onGranted(
                                                         String[] strArr) {
                                                         DialerFragment.this.placeCall(
                                                             DialerFragment.this.phoneDigits, DialerFragment.this
                                                                                      .dialCode,
                                                             DialerFragment.this
                                                                 .contactName);
                                                     }
                                                     @Override
                                                     public void onDenied(
                                                                  String[] strArr) {
                                                         Toast.makeText(
                                                                  DialerFragment
                                                                      .this.context,
                                                                  DialerFragment
                                                                      .this
                                                                      .getResources()
                                                                      .getString(
                                                                          R.string
                                                                              .dialog_add_money_toast_4),
                                                                  1)
                                                             .show();
                                                     }
                                                 },
                                                 callPermissions);
            }
        } else if (isAdded())
            Toast.makeText(this.context,
                           getResources().getString(R.string.dialog_add_money_toast_1),
                           1)
                .show();
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 0) {
            // Save the SIP configuration, then shut the SIP stack and the process down
            SipEngine engine = sipEngine;
            String filePath = engine.storageDir + "/" + "pjsua2.json";
            JsonDocument jsonDocument = new JsonDocument();
            try {
                jsonDocument.writeObject(engine.endpointConfig);
                ContainerNode transportContainer = jsonDocument.writeNewContainer("SipTransport");
                engine.transportConfig.writeObject(transportContainer);
                engine.createTransport();
                ContainerNode jsonArray = jsonDocument.writeNewArray("accounts");
                for (int i = 0; i < engine.accountEntries.size(); i++) {
                    SipAccountEntry accountEntry = engine.accountEntries.get(i);
                    Objects.requireNonNull(accountEntry);
                    try {
                        ContainerNode container = jsonArray.writeNewContainer("Account");
                        accountEntry.account.writeObject(container);
                        ContainerNode jsonArray2 = container.writeNewArray("buddies");
                        for (int j = 0; j < accountEntry.buddies.size(); j++) {
                            accountEntry.buddies.get(j).writeObject(jsonArray2);
                        }
                    }
                    catch (Exception e) { }
                }
                jsonDocument.saveFile(filePath);
            }
            catch (Exception e2) { }
            // Teardown order: the JSON document is freed, the library is destroyed, and the
            // endpoint object is deleted and cleared before the activity finishes and the process
            // is killed, so nothing after killProcess runs.
            jsonDocument.delete();
            Runtime.getRuntime().gc();
            try {
                SipEngine.endpoint.libDestroy();
            }
            catch (Exception e3) { }
            SipEngine.endpoint.delete();
            SipEngine.endpoint = null;
            getActivity().finish();
            Runtime.getRuntime().gc();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            if (what == 2) {
                // State changes are forwarded only for the active call; no active call, a null
                // info or a different call ID drops the message.
                CallInfo callInfo = (CallInfo)message.obj;
                if (activeCall == null) {
                    return true;
                }
                if (callInfo != null) {
                    try {
                        if (callInfo.getId() != activeCall.getId()) {
                            return true;
                        }
                    }
                    catch (NullPointerException e6) {
                        return true;
                    }
                    // The call screen receives the same code 2 with the CallInfo. A DISCONNECTED
                    // state also clears activeCall, so placeCall accepts the next call.
                    Handler handler = CallActivity.activeHandler;
                    if (handler != null) {
                        Message.obtain(handler, 2, callInfo).sendToTarget();
                    }
                    if (callInfo.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                        activeCall = null;
                    }
                    return true;
                }
                return true;
            }
            // Media state changes go to the call screen as code 5, without payload, when
            // CallActivity.activeHandler is set.
            if (what == 5) {
                Handler handler = CallActivity.activeHandler;
                if (handler != null) {
                    Message.obtain(handler, 5, null).sendToTarget();
                }
            } else if (what == 3) {
                // Only the exact text "Registration successful" counts as success. Any other text
                // clears "registration" and rebuilds the SIP account on a worker thread.
                if (((String)message.obj).equals("Registration successful")) {
                    this.prefs.putBoolean("registration", true);
                } else {
                    this.prefs.putBoolean("registration", false);
                    final DialerFragment dialerFragment = this;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The engine is started on first use with this fragment and the app
                            // files directory; an UnsatisfiedLinkError from the native library
                            // abandons the setup.
                            if (DialerFragment.sipEngine == null) {
                                try {
                                    (DialerFragment.sipEngine = new SipEngine()).start(
                                        dialerFragment, DialerFragment.this.context.getFilesDir().getAbsolutePath());
                                    // The identity is sip:username@host:port and the registrar is
                                    // sip:host:port, with "enport" preferred over "port". Username
                                    // u1, host h and enport 5061 give sip:u1@h:5061 and
                                    // sip:h:5061. The branch for an existing engine repeats this
                                    // block, so a change must be made in both places.
                                    DialerFragment.accountConfig = new AccountConfig();
                                    if (!DialerFragment.this.prefs.getString("enport", "").equals("")) {
                                        DialerFragment.accountConfig.setIdUri("sip:" +
                                                                                        DialerFragment.this.prefs.getString("username", "") +
                                                                                        "@" + DialerFragment.this.prefs.getString("host", "") + ":" + DialerFragment.this.prefs.getString("enport", ""));
                                        DialerFragment.accountConfig.getRegConfig().setRegistrarUri("sip:" + DialerFragment.this.prefs.getString("host", "") + ":" + DialerFragment.this.prefs.getString("enport", ""));
                                    } else {
                                        DialerFragment.accountConfig.setIdUri("sip:" + DialerFragment.this.prefs.getString("username", "") + "@" + DialerFragment.this.prefs.getString("host", "") + ":" + DialerFragment.this.prefs.getString("port", ""));
                                        DialerFragment.accountConfig.getRegConfig().setRegistrarUri("sip:" + DialerFragment.this.prefs.getString("host", "") + ":" + DialerFragment.this.prefs.getString("port", ""));
                                    }
                                    // Digest credentials for any realm ("*") are added only when a
                                    // username is stored; 0 is the plain-text password data type.
                                    AuthCredInfoVector authCreds0 = DialerFragment.accountConfig.getSipConfig().getAuthCreds();
                                    authCreds0.clear();
                                    if (DialerFragment.this.prefs.getString("username", "").length() != 0) {
                                        authCreds0.add(new AuthCredInfo("Digest", "*", DialerFragment.this.prefs.getString("username", ""), 0, DialerFragment.this.prefs.getString("password", "")));
                                    }
                                    DialerFragment.accountConfig.getSipConfig().getProxies().clear();
                                    DialerFragment.accountConfig.getVideoConfig().setAutoShowIncoming(true);
                                    try {
                                        // Accounts are removed while a copy of the list is
                                        // iterated. The new account then replaces them, and
                                        // sipAccount points to it.
                                        for (SipAccount account : new ArrayList<>(DialerFragment.sipEngine.accounts)) {
                                            DialerFragment.sipEngine.accounts.remove(account);
                                        }
                                        (DialerFragment.sipAccount = DialerFragment.sipEngine.createAccount(DialerFragment.accountConfig))
                                            .modify(DialerFragment.accountConfig);
                                    }
                                    catch (Exception e) {
                                    }
                                }
                                catch (UnsatisfiedLinkError e3) {
                                }
                            } else {
                                DialerFragment.accountConfig = new AccountConfig();
                                if (!DialerFragment.this.prefs.getString("enport", "")
                                         .equals("")) {
                                    DialerFragment.accountConfig.setIdUri("sip:" + DialerFragment.this.prefs.getString("username", "") + "@" + DialerFragment.this.prefs.getString("host", "") + ":" + DialerFragment.this.prefs.getString("enport", ""));
                                    DialerFragment.accountConfig.getRegConfig().setRegistrarUri("sip:" + DialerFragment.this.prefs.getString("host", "") + ":" + DialerFragment.this.prefs.getString("enport", ""));
                                } else {
                                    DialerFragment.accountConfig.setIdUri("sip:" + DialerFragment.this.prefs.getString("username", "") + "@" + DialerFragment.this.prefs.getString("host", "") + ":" + DialerFragment.this.prefs.getString("port", ""));
                                    DialerFragment.accountConfig.getRegConfig().setRegistrarUri("sip:" + DialerFragment.this.prefs.getString("host", "") + ":" + DialerFragment.this.prefs.getString("port", ""));
                                }
                                AuthCredInfoVector authCreds1 = DialerFragment.accountConfig.getSipConfig()
                                                                    .getAuthCreds();
                                authCreds1.clear();
                                if (DialerFragment.this.prefs
                                        .getString("username", "")
                                        .length() != 0)
                                    authCreds1.add(new AuthCredInfo("Digest", "*", DialerFragment.this.prefs.getString("username", ""), 0, DialerFragment.this.prefs.getString("password", "")));
                                DialerFragment.accountConfig.getSipConfig()
                                    .getProxies()
                                    .clear();
                                DialerFragment.accountConfig.getVideoConfig().setAutoShowIncoming(true);
                                try {
                                    for (SipAccount account : new ArrayList<>(DialerFragment.sipEngine.accounts)) {
                                        DialerFragment.sipEngine.accounts.remove(account);
                                    }
                                    (DialerFragment.sipAccount = DialerFragment.sipEngine.createAccount(DialerFragment.accountConfig))
                                        .modify(DialerFragment.accountConfig);
                                }
                                catch (Exception e2) {
                                }
                            }
                        }
                    }).start();
                }
            } else if (what == 1) {
                // Incoming call. While another call is active, the new one is deleted without an
                // answer; otherwise it is answered with 180 Ringing, becomes activeCall and opens
                // the call screen.
                SipCall sipCall = (SipCall)message.obj;
                CallOpParam callOpParam = new CallOpParam();
                if (activeCall != null) {
                    sipCall.delete();
                    return true;
                }
                callOpParam.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING);
                try {
                    sipCall.answer(callOpParam);
                }
                catch (Exception e5) { }
                activeCall = sipCall;
                // The call screen shows the caller and answers (acceptCall); incoming calls have
                // no rate, so no minute limit, and request code 2 leaves them out of the billing
                // in onActivityResult. The code "+" lets the call-log row reopen the rate popup.
                try {
                    // maxCallTime is Integer.MAX_VALUE / 60000, which is 35791.
                    startActivityForResult(new Intent(this.context, CallActivity.class).putExtra("phone", sipCall.getInfo().getRemoteUri()).putExtra("code", "+").putExtra("name", "").putExtra("iso", "").putExtra("country", "").putExtra("pointsFl", "0").putExtra("maxCallTime", Integer.MAX_VALUE / 60000).putExtra("aDefault", TimeZone.getDefault()), 2);
                }
                catch (Exception e6) { }
            } else if (what == 6) {
                // Network change: the endpoint gets a default IpChangeParam. sipEngine must exist,
                // and failures are only printed.
                Objects.requireNonNull(sipEngine);
                try {
                    System.out.println("Network change detected");
                    IpChangeParam ipChangeParam = new IpChangeParam();
                    SipEngine.endpoint.handleIpChange(ipChangeParam);
                }
                catch (Exception e4) {
                    System.out.println(e4);
                }
            } else if (what == 101) {
                // Signup reply: it is decrypted and applied only when errcode is 0. Values are
                // saved one by one, so a missing key throws JSONException after the earlier values
                // are already stored. Only the first entry of servers is used.
                String string3 = StringUtils.decrypt(message.getData()
                                                                .getString("value"));
                if (string3 != null) {
                    try {
                        JSONObject jSONObject2 = new JSONObject(string3);
                        if (jSONObject2.getInt("errcode") == 0) {
                            String string4 = jSONObject2.getString("sip");
                            String string5 = jSONObject2.getString("passwd");
                            this.phoneNumber = jSONObject2.getString("phone");
                            JSONObject jSONObject3 = jSONObject2.getJSONArray("servers")
                                                        .getJSONObject(0);
                            String string6 = jSONObject3.getString("host");
                            String string7 = jSONObject3.getString("port");
                            String string8 = jSONObject3.getString("enport");
                            enPort = string8;
                            this.prefs.putString("username", string4);
                            this.prefs.putString("password", string5);
                            this.prefs.putString("phone", this.phoneNumber);
                            this.prefs.putString("host", string6);
                            this.prefs.putString("port", string7);
                            this.prefs.putString("enport", string8);
                            String string9 = jSONObject2.getString("points");
                            this.prefs.putString("points", "" + string9);
                            this.prefs.putInt("max_wheel", jSONObject2.getInt("max_wheel"));
                            this.prefs.putString("max_rate", jSONObject2.getString("max_rate"));
                            this.prefs.putInt("max_video", jSONObject2.getInt("max_video"));
                            this.prefs.putInt("wheel_points", jSONObject2.getInt("wheel_points"));
                            this.prefs.putInt("reward_points", jSONObject2.getInt("reward_points"));
                            this.prefs.putInt("interval", jSONObject2.getInt("interval"));
                            this.prefs.putInt("video_interval", jSONObject2.getInt("video_interval"));
                            this.prefs.putString("invite", jSONObject2.getString("invite"));
                            this.prefs.putInt("invite_points", jSONObject2.getInt("invite_points"));
                            this.prefs.putInt("offer_points", jSONObject2.getInt("offer_points"));
                            this.prefs.putString("mode", jSONObject2.getString("mode"));
                            // Registration is reset until the account registered below reports
                            // success through code 3.
                            this.prefs.putBoolean("registration", false);
                            JSONObject jSONObject4 = jSONObject2.getJSONObject("invite_country_points");
                            this.prefs.putString("3000", jSONObject4.getString("3000"));
                            this.prefs.putString("10000", jSONObject4.getString("10000"));
                            this.prefs.putString("create_date", jSONObject2.getString("create_date"));
                            JSONObject jSONObject5 = jSONObject2.getJSONObject("ads_config");
                            this.prefs.putString("title", jSONObject5.getString("title"));
                            this.prefs.putString("desc", jSONObject5.getString("desc"));
                            this.prefs.putString("icon", jSONObject5.getString("icon"));
                            this.prefs.putString("package_name", jSONObject5.getString("package_name"));
                            String string10 = this.prefs.getString("OnePoints", "");
                            // The welcome popup appears at most once: only when no "OnePoints"
                            // value is stored, the balance is exactly 1000, a context exists and
                            // "isWindows" is true.
                            int parseInt = Integer.parseInt(string9);
                            if (string10.equals("") && parseInt == 1000 && this.context != null && this.prefs.getBoolean("isWindows", true)) {
                                showOnePointsPopup();
                                this.prefs.putString("OnePoints", "yes");
                            }
                            this.callbackHost.onPointsUpdated();
                            // The invite bonus is offered once a day. toDayRecommendTime holds the
                            // last offer as yyyy-MM-dd and is checked with StringUtils.isToday.
                            String string11 = this.prefs.getString("toDayRecommendTime", "");
                            int i5 = this.prefs.getInt("invite_points", 0);
                            if (i5 != 0 && (string11.equals("") || !StringUtils.isToday(string11))) {
                                this.callbackHost.onRecommendBonus(i5);
                                Date date = new Date(System.currentTimeMillis());
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                this.prefs.putString("toDayRecommendTime", simpleDateFormat.format(date));
                            }
                            // Unless "activity_return" is set, a status notification with ID 1001
                            // is posted, and SIP registration starts on a worker thread with the
                            // new enport, username, host, port and password.
                            if (!this.prefs.getBoolean("activity_return", false) && this.context != null) {
                                NotificationCompat.Builder buildNotification = (this.notificationHelper = new NotificationHelper(this.context))
                                    .buildNotification(getResources().getString(R.string.sy_title), getResources().getString(R.string.notify_desc) + this.prefs.getInt("get_jifen", 0) + getResources().getString(R.string.sy_wheel) + this.prefs.getInt("sy_wheel", 100) + "/" + this.prefs.getInt("max_wheel", 100));
                                NotificationHelper helper = this.notificationHelper;
                                if (helper.getNotificationManager() != null) {
                                    helper.getNotificationManager().notify(1001, buildNotification.build());
                                }
                                new Thread(new SipAccountRegistrationTask(this, this, string8, string4, string6, string7, string5)).start();
                            }
                            // The broadcast referrer receiver is unregistered once a signup has
                            // succeeded.
                            if (this.pendingReceiver) {
                                this.context.unregisterReceiver(this.installReferrerReceiver);
                                this.pendingReceiver = false;
                            }
                        }
                    }
                    catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            } else if (what == 102) {
                // Country reply: the raw text is kept as "ipText", and its country field becomes
                // "Phonecountry" before updateCountryFlag applies it. Unlike 101 and 103, this
                // reply is parsed without decryption.
                String string12 = message.getData()
                                      .getString("value");
                this.prefs.putString("ipText", string12);
                try {
                    String string13 = new JSONObject(string12).getString("country");
                    this.prefs.putString("Phonecountry", string13);
                    updateCountryFlag();
                }
                catch (JSONException e3) {
                    e3.printStackTrace();
                }
            } else if (what == 103) {
                // Rate reply. errcode 0 stores the rate in points and marks the rate as loaded;
                // any other errcode marks it not loaded, so placeCall asks again. Either way, the
                // rate text becomes clickable again.
                String string = StringUtils.decrypt(message.getData()
                                                               .getString("value"));
                if (string != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(string);
                        if (jSONObject.getInt("errcode") == 0) {
                            this.pointsLoaded = true;
                            String string2 = this.prefs.getString("points", "");
                            this.points = jSONObject.getInt("points");
                            if (this.rateText != null && isAdded()) {
                                this.rateText.setText(getResources().getString(R.string.rate_updated) + "\n(" + this.points + " " + getResources().getString(R.string.pops_welcome_bonus_points_text) + ")");
                            }
                            // A rate of 0 points leaves maxCallMinutes as it was.
                            if (string2 != null && !string2.equals("") && string2.length() != 0 && this.points != 0) {
                                Long l = 0L;
                                try {
                                    l = Long.parseLong(string2);
                                }
                                catch (NumberFormatException unused1) {
                                }
                                // Whole minutes are the stored balance divided by the rate: a
                                // balance of "1000" at 30 points gives 33. A balance that does not
                                // parse counts as 0 and gives 0 minutes.
                                long quotient = l / this.points;
                                int sign = quotient < 0L ? -1 : quotient == 0L ? 0 : 1;
                                this.maxCallMinutes = (int)(l / this.points);
                            }
                            if (this.pointsText != null && isAdded()) {
                                this.pointsText.setText(getResources().getString(R.string.dialog_call_minute_hint) + this.maxCallMinutes + " " + getResources().getString(R.string.dialog_call_minute_unit));
                            }
                        } else {
                            this.pointsLoaded = false;
                            if (this.rateText != null && isAdded()) {
                                this.rateText.setText(getResources().getString(R.string.rate_update_now));
                            }
                        }
                        TextView textView4 = this.rateText;
                        if (textView4 != null) {
                            textView4.setOnClickListener(this);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Unhandled codes return false, so the Handler falls back to its own
                // handleMessage.
                if (what != 8) {
                    return false;
                }
                // Attaches the call history loaded by the worker thread started in onResume.
                CallLogAdapter adapter = new CallLogAdapter(this.context);
                this.historyAdapter = adapter;
                // The adapter shares recentCalls by reference instead of copying it.
                adapter.entries = this.recentCalls;
                this.callHistoryList.setAdapter(adapter);
                this.historyAdapter.listener = new DialerFragmentListener(this);
            }
        }
        return true;
    }

    /**
     * Opens the bottom rate popup for a number: str is the ISO code, str2 the number as entered,
     * str3 the dial code and str4 the country label. It points the fragment's popup view fields at
     * this layout and fills the state that requestRate, placeCall, onClick and the clock receiver
     * read. It then requests the rate, looks up the contact name and shows the popup.
     */
    public static void showRatePopup(DialerFragment dialerFragment, String str, String str2, String str3, String str4) {
        Locale locale = dialerFragment.context.getResources().getConfiguration().locale;
        PopupWindow popupWindow = dialerFragment.ratePopup;
        // A popup already showing is dismissed first, so only one rate popup exists at a time and
        // the view fields refer to the new one.
        if (popupWindow != null && popupWindow.isShowing()) {
            dialerFragment.ratePopup.dismiss();
            dialerFragment.ratePopup = null;
        }
        View inflate;
        if (locale.getLanguage().equals("ar")) {
            inflate = View.inflate(dialerFragment.context, R.layout.after_call_rtl, null);
        } else {
            inflate = View.inflate(dialerFragment.context, R.layout.after_call, null);
        }
        LinearLayout linearLayout = (LinearLayout)inflate.findViewById(R.id.btn_screen_shutter);
        dialerFragment.timeText = (TextView)inflate.findViewById(R.id.tv_now);
        dialerFragment.numberText = (TextView)inflate.findViewById(R.id.tv_number);
        dialerFragment.nameText = (TextView)inflate.findViewById(R.id.tv_info);
        dialerFragment.flagImage = (ImageView)inflate.findViewById(R.id.iv_queue);
        TextView textView = (TextView)inflate.findViewById(R.id.tv_add);
        dialerFragment.contactNameText = (TextView)inflate.findViewById(R.id.tv_number_name);
        dialerFragment.rateText = (TextView)inflate.findViewById(R.id.tv_dying);
        dialerFragment.bonusHintText = (TextView)inflate.findViewById(R.id.dialog_bonus_hint);
        dialerFragment.pointsText = (TextView)inflate.findViewById(R.id.tv_pin_time);
        dialerFragment.bonusHintText.setOnClickListener(dialerFragment);
        LinearLayout linearLayout2 = (LinearLayout)inflate.findViewById(R.id.rate_item_layout);
        dialerFragment.dateText = (TextView)inflate.findViewById(R.id.tv_now_fc);
        dialerFragment.updateFreeCallHint(str);
        dialerFragment.formattedNumber = str2.replace("-", "");
        dialerFragment.formattedNumber = dialerFragment.formattedNumber.replace(" ", "");
        dialerFragment.updateDateTime(str, dialerFragment.formattedNumber, str3);
        // isoCode must be set before requestRate below, which reads the field instead of taking
        // the code as an argument.
        dialerFragment.isoCode = str;
        if ("default".equals(str.toLowerCase())) {
            ResourceImages.setBackgroundFromName(dialerFragment.context, dialerFragment.context.getResources(), "defaults", "drawable", dialerFragment.flagImage);
        } else if ("do".equals(str.toLowerCase())) {
            ResourceImages.setBackgroundFromName(dialerFragment.context, dialerFragment.context.getResources(), "dos", "drawable", dialerFragment.flagImage);
        } else {
            ResourceImages.setBackgroundFromName(dialerFragment.context, dialerFragment.context.getResources(), str.toLowerCase(), "drawable", dialerFragment.flagImage);
        }
        dialerFragment.numberText.setText(str2);
        dialerFragment.nameText.setText(str3);
        dialerFragment.countryLabel = str4;
        // dialCode is read back from nameText, so it equals str3. phoneDigits keeps the number as
        // entered, spaces and dashes included, and placeCall strips them.
        dialerFragment.dialCode = dialerFragment.nameText.getText().toString();
        dialerFragment.phoneDigits = str2;
        String string = dialerFragment.prefs.getString("points", "");
        if (dialerFragment.isAdded()) {
            textView.setText(string);
        }
        dialerFragment.requestRate(str3, str2);
        linearLayout2.setOnClickListener(dialerFragment);
        dialerFragment.contactName = "";
        String[] contactPermissions = {"android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_CONTACTS"};
        // The contact lookup runs only with all three contact permissions; otherwise they are
        // requested and the callback object takes over.
        if (PermissionRequester.hasAllPermissions(dialerFragment.context, contactPermissions)) {
            dialerFragment.new ContactLookupTask(dialerFragment.context, dialerFragment.formattedNumber).execute(dialerFragment);
        } else {
            PermissionRequester.requestPermissions(dialerFragment.context, new app.dialer.PermissionCallback(dialerFragment), contactPermissions);
        }
        PopupBackgroundHelper.setBackgroundColor(0, dialerFragment.ratePopup = new PopupWindow(inflate, -1, -2));
        dialerFragment.ratePopup.setOutsideTouchable(true);
        dialerFragment.ratePopup.setFocusable(true);
        WindowManager.LayoutParams attributes = ((Activity)dialerFragment.context).getWindow().getAttributes();
        attributes.alpha = 0.5f;
        ((Activity)dialerFragment.context).getWindow().setAttributes(attributes);
        dialerFragment.ratePopup.setOnDismissListener(new PopupDismissAlphaReset(dialerFragment));
        dialerFragment.ratePopup.setAnimationStyle(R.style.add_phone_aniamation);
        // 80 is Gravity.BOTTOM.
        dialerFragment.ratePopup.showAtLocation(((Activity)dialerFragment.context).getWindow().getDecorView(), 80, 0, 0);
    }

    @Override
    public void notifyRegState(String result) {
        // Each SIP listener method only posts a message with its code (3, 1, 2, 5 or 6), so the
        // handling in handleMessage runs on the handler's looper rather than on the callback
        // thread.
        Message.obtain(this.handler, 3, result).sendToTarget();
    }

    @Override
    public void notifyIncomingCall(SipCall call) {
        Message.obtain(this.handler, 1, call).sendToTarget();
    }

    @Override
    public void notifyCallState(CallInfo info) {
        Message.obtain(this.handler, 2, info).sendToTarget();
    }

    @Override
    public void notifyCallMediaState(SipCall call) {
        // The SipCall argument is dropped; the call screen receives code 5 with no payload.
        Message.obtain(this.handler, 5, null).sendToTarget();
    }

    @Override
    public void notifyChangeNetwork() {
        Message.obtain(this.handler, 6, null).sendToTarget();
    }

    /**
     * Hiding or showing the fragment triggers no refresh.
     */
    @Override
    public void onHiddenChanged(boolean z) {
    }
}
