/*
 * Drives the dialer page of MainActivity under Robolectric against a local AppServer, covering the
 * keypad, the country picker, signup, rate lookup, the call log and how a first run picks up an
 * install referrer. Each test starts a fresh server and clears the fragment's static SIP fields in
 * setUp, then builds the activity through start(), which blocks until the country list and ISO
 * code are loaded. Preferences go through the default MMKV instance, so keys a test writes before
 * start() are already in place when the fragment is created.
 */
package app.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.CustomViewDemo.ClearEditText;
import com.selvenex.free.global.im.MainLoop;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;


import app.storage.CallLogDatabaseHelper;
import app.util.ApiRequestTask;
import server.AppServer;

/** The dialer tab, page 0 of the main screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class DialerFragmentTest {
    /**
     * Started anew for every test and stopped in tearDown; tests read its rates, prices and
     * accounts to work out the values they expect.
     */
    private AppServer server;
    /**
     * Default MMKV instance; anything written here before start() is what the fragment finds when
     * it is created.
     */
    private MMKV prefs;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // These three SIP fields are static, so a value left by an earlier test in the same
        // process would otherwise carry into this one.
        DialerFragment.sipEngine = null;
        DialerFragment.sipAccount = null;
        DialerFragment.activeCall = null;
        prefs = MMKV.defaultMMKV();
        // Tests that need a first run set this key back to true before calling start().
        prefs.putBoolean("isFirstRunYQ", false);
        // With this key preset to "GB", the tests expect a "+44", "GB" starting state.
        prefs.putString("MRISO", "GB");
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties are process-wide, so clearing this one keeps its value from reaching
        // the next test.
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    private DialerFragment start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The country list and ISO code can still be null when setup() returns; waitFor polls for
        // up to 5000 ms until both are set, so no test reads a half-built fragment.
        MainLoop.waitFor(5000, () -> activity.dialerFragment.countries != null && activity.dialerFragment.countryIso != null);
        return activity.dialerFragment;
    }

    private static void key(DialerFragment fragment, int position) {
        RecyclerView keypad = fragment.keypadGrid;
        // Works only for positions the grid has already laid out; for any other,
        // findViewHolderForAdapterPosition returns null and the click throws a
        // NullPointerException.
        keypad.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void keypadTypesTheNumberAndShowsAndHides() {
        prefs.putBoolean("isFirstRunYQ", true);
        DialerFragment fragment = start();
        // Four presses must yield the three characters "701", so one of these four positions adds
        // nothing to the field.
        key(fragment, 6);
        key(fragment, 10);
        key(fragment, 9);
        key(fragment, 0);
        assertEquals("701", fragment.phoneInput.getText().toString());
        // btn_show_dialpad sets the grid to GONE here and a tap on the number field makes it
        // VISIBLE again, so both paths act on the same visibility.
        fragment.rootView.findViewById(R.id.btn_show_dialpad).performClick();
        assertEquals(View.GONE, fragment.keypadGrid.getVisibility());
        fragment.phoneInput.performClick();
        assertEquals(View.VISIBLE, fragment.keypadGrid.getVisibility());
    }

    @Test
    public void countryPickerSetsTheDialCodeAndFlag() throws Exception {
        DialerFragment fragment = start();
        // Before any choice the code reads "+44", matching the "GB" preset from setUp.
        assertEquals("+44", fragment.countryCodeText.getText().toString());
        fragment.rootView.findViewById(R.id.add_number).performClick();
        // Idling the main looper runs the work the click posted, so countryPopup is set and its
        // content view is reachable.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = fragment.countryPopup.getContentView();
        Screens.save("dialer_countries");
        ((ClearEditText) popup.findViewById(R.id.filter_edit)).setText("Japan");
        RecyclerView list = popup.findViewById(R.id.country_list);
        // RecyclerView makes no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1500);
        // The filter on "Japan" must leave exactly one row, or the row clicked below could be a
        // different country.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        assertEquals("+81", fragment.countryCodeText.getText().toString());
        assertEquals("JP", fragment.countryIso);
        assertTrue(fragment.flagImageSmall.getBackground() != null);
        // Picking a country also clears the popup reference, besides setting the dial code, the
        // ISO code and the flag.
        assertEquals(null, fragment.countryPopup);
    }

    @Test
    public void signupStoresTheAccountShowsThePointsAndNotifies() throws Exception {
        DialerFragment fragment = start();
        // Signup finishes after start() returns; a non-empty "username" is the sign that the
        // account has been stored.
        MainLoop.waitFor(5000, () -> !prefs.getString("username", "").isEmpty());
        assertEquals("1000", prefs.getString("points", ""));
        assertEquals("127.0.0.1", prefs.getString("host", ""));
        assertEquals(100, prefs.getInt("max_wheel", 0));
        // Signup also opens the points popup, which shows the same 1000 stored under "points".
        assertTrue(fragment.onePointsPopup.isShowing());
        assertEquals("1000", ((TextView) fragment.onePointsPopup.getContentView().findViewById(R.id.points_1000_gt)).getText().toString());
        NotificationManager manager = (NotificationManager) fragment.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The signup notification must be posted under id 1001; getNotification returns null for
        // any other id.
        assertNotNull(shadowOf(manager).getNotification(1001));
    }

    @Test
    public void rateOfTheTypedNumberComesFromTheServer() throws Exception {
        DialerFragment fragment = start();
        MainLoop.waitFor(5000, () -> !prefs.getString("username", "").isEmpty());
        // The signup popup is dismissed first, so the rate popup is the only one open during the
        // checks below.
        fragment.onePointsPopup.dismiss();
        fragment.phoneInput.setText("123");
        fragment.rootView.findViewById(R.id.btn_show_countries).performClick();
        // A three-digit entry opens no rate popup, so ratePopup is still null.
        assertNull(fragment.ratePopup);
        fragment.phoneInput.setText("2079460000");
        fragment.rootView.findViewById(R.id.btn_show_countries).performClick();
        // points is filled in from the server's reply, so once it leaves 0 the rate lookup has
        // come back.
        MainLoop.waitFor(5000, () -> fragment.points != 0);
        Screens.save("dialer_rate");
        // The priced string is "00", then dial code 44, then the typed digits, so this fetches the
        // same rate the fragment was given.
        JSONObject price = server.price("00442079460000");
        assertEquals("GB", fragment.isoCode);
        assertEquals("+44", ((TextView) fragment.ratePopup.getContentView().findViewById(R.id.tv_info)).getText().toString());
        assertEquals(price.getInt("points"), fragment.points);
        assertTrue(fragment.rateText.getText().toString().contains("(" + price.getInt("points") + " "));
        // Minutes are the 1000-point balance divided by the per-minute points using integer
        // division; a rate of 7 gives 142.
        assertEquals(1000 / price.getInt("points"), fragment.maxCallMinutes);
        assertEquals("1000", ((TextView) fragment.ratePopup.getContentView().findViewById(R.id.tv_add)).getText().toString());

        // A rate of 0 points a minute: the popup shows it, and the minutes stay as they were.
        server.rates.add(new String[]{"GB", "44800", "United Kingdom Freephone", "0"});
        fragment.ratePopup.dismiss();
        fragment.phoneInput.setText("8001234567");
        fragment.rootView.findViewById(R.id.btn_show_countries).performClick();
        // The added row's prefix "44800" is "44" followed by the start of "8001234567"; the wait
        // ends once the fragment holds 0 points.
        MainLoop.waitFor(5000, () -> fragment.points == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.ratePopup.isShowing());
        // maxCallMinutes must still hold the London value: a rate of 0 leaves it unchanged instead
        // of dividing 1000 by zero.
        assertEquals(1000 / price.getInt("points"), fragment.maxCallMinutes);

        // A Saudi city that names no time zone takes the country's.
        DialerFragment.showRatePopup(fragment, "SA", "126543210", "+966", "Saudi Arabia");
        // showRatePopup is static and is called directly here, with no typing; a number that names
        // no zone gets its country's zone.
        assertEquals("Asia/Riyadh", fragment.timeZone.getID());
    }

    @Test
    public void callLogListsNewestFirstOpensAndDeletes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CallLogDatabaseHelper helper = new CallLogDatabaseHelper(context);
        // Both rows are inserted before start(), so the fragment's first load of the log already
        // contains them.
        helper.insertCallLog(helper.getWritableDatabase(), "Ann", "2079460000", "+44", "United Kingdom", "GB", "01/02/2025 10:00", 60000L);
        helper.insertCallLog(helper.getWritableDatabase(), "", "3312345678", "+39", "Italy", "IT", "01/03/2025 10:00", 60000L);
        prefs.putString("OnePoints", "yes");
        DialerFragment fragment = start();
        // The adapter is set only after the log has loaded, so a null adapter means the rows are
        // not there yet.
        MainLoop.waitFor(5000, () -> fragment.callHistoryList.getAdapter() != null);
        RecyclerView list = fragment.callHistoryList;
        Screens.save("dialer");
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.namelabel);
        // The Italian row has the later time string and sorts first; with an empty name its label
        // is the dial code, a space, then the number.
        assertEquals("+39 3312345678", first.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sharebutton).performClick();
        Intent chooser = shadowOf(fragment.getActivity()).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The share opens a chooser; the shared text is on the intent wrapped under EXTRA_INTENT
        // and must carry a store details link with a referrer parameter.
        assertTrue(shared.contains("details?id=com.selvenex.free.global.im&referrer="));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Ann", fragment.recentCalls.get(1).name);
        // Tapping Ann's row loads her number and dial code into the dialer and opens the rate
        // popup, which is dismissed before the long press.
        assertEquals("2079460000", fragment.phoneDigits);
        assertEquals("+44", fragment.dialCode);
        fragment.ratePopup.dismiss();

        pressAndHold(list.findViewHolderForAdapterPosition(0).itemView);
        // A long press opens dialogPopup instead, so ratePopup has to stay hidden.
        assertFalse(fragment.ratePopup.isShowing());
        fragment.dialogPopup.getContentView().findViewById(R.id.calllog_delete).performClick();
        assertEquals(null, fragment.dialogPopup);
        // The list changes only after a reload, which waitFor covers; the database count below
        // shows the row is also gone from storage.
        MainLoop.waitFor(5000, () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, helper.queryCallLogs(null, "", null).getCount());
        // Once the Italian row is deleted, Ann moves up to index 0.
        assertEquals("Ann", fragment.recentCalls.get(0).name);
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void pressAndHold(View view) {
        // Both events carry the same down time, so the view treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The paused main looper runs the pending long-press check only when its clock moves;
        // advancing 200 ms past getLongPressTimeout() lets it fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs whatever the up event posted before the test reads the popups.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Play Store's referrer service, as the referrer library binds it. */
    public static class ReferrerService extends IGetInstallReferrerService.Stub {
        /**
         * Returned under "install_referrer"; the first-run test sets it to the inviter's SIP name.
         */
        public final String referrer;

        public ReferrerService(String referrer) {
            this.referrer = referrer;
        }

        @Override
        public Bundle c(Bundle request) {
            Bundle details = new Bundle();
            details.putString("install_referrer", referrer);
            return details;
        }
    }

    @Test
    public void firstRunReportsTheInstallReferrerInItsSignup() throws Exception {
        // A second device signs up as the inviter; its "sip" value becomes the referrer that the
        // new install reports.
        String inviter = server.signup("inviter-device", "US", "").getString("sip");
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        // A package under the store's name must be installed for the referrer service to be found;
        // versionCode is set on it as well.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = service.getPackageName();
        resolve.serviceInfo.name = service.getClassName();
        // Lets the bind intent resolve to the service component, so the app's lookup succeeds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), resolve);
        // Hands the ReferrerService binder to any bindService call for that component.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, new ReferrerService(inviter));
        prefs.putBoolean("isFirstRunYQ", true);
        start();
        MainLoop.waitFor(5000, () -> !prefs.getString("username", "").isEmpty());
        // The flag reads false afterwards, so the first-run path ran to its end.
        assertFalse(prefs.getBoolean("isFirstRunYQ", true));
        // The inviter's stored "invite" becomes "1", which shows the referrer reached the server
        // with the new device's signup.
        assertEquals("1", server.accountsBySip.get(inviter).getString("invite"));
    }

    @Test
    public void firstRunWithAnOldPlayStoreTakesTheReferrerFromItsBroadcast() throws Exception {
        String inviter = server.signup("inviter-device", "US", "").getString("sip");
        prefs.putBoolean("isFirstRunYQ", true);
        start();
        // No store package or referrer service is registered in this test, so the broadcast sent
        // after start() is the only source of the referrer.
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", inviter);
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        MainLoop.waitFor(5000, () -> !prefs.getString("username", "").isEmpty());
        assertFalse(prefs.getBoolean("isFirstRunYQ", true));
        assertEquals("1", server.accountsBySip.get(inviter).getString("invite"));
    }
}
