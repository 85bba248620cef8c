/*
 * Runs the lucky-wheel page, page 2 of MainActivity's pager, against a local AppServer: spins,
 * claims, rewarded videos, bonus spins, the check-in grid, phone binding and the return from the
 * slot machine. Robolectric's main looper is paused, so time moves only through idle(), while
 * server replies arrive on other threads; awaitReply therefore alternates real sleeps with looper
 * time until the fragment flags a reward. Tests that read server balances call signedUp() before
 * open(), so this device's account exists, and serverPoints() reads it back.
 */
package app.dialer;

import android.content.ContentValues;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.selvenex.free.global.im.ActivityDemo.InvitationRankActivity;
import com.google.firebase.provider.FirebaseInitProvider;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;
import com.selvenex.free.global.im.ActivityDemo.SetYourCallerActivity;
import com.selvenex.free.global.im.ActivityDemo.SlotMachineActivity;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.storage.CheckInDbHelper;
import app.util.ApiRequestTask;
import app.util.StringUtils;
import server.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The lucky-wheel tab, through MainActivity as the app hosts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyWheelFragmentTest {
    /**
     * Set in open(); next() reads the activities it started.
     */
    private MainActivity activity;
    private LuckyWheelFragment wheel;
    private MMKV prefs;

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // Static ad flags, cleared so ad state from an earlier test does not carry over.
        MainActivity.interstitialReady = false;
        MainActivity.bonusAdReady = false;
        prefs = MMKV.defaultMMKV();
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 holds the wheel; the 1500 ms idle lets it settle before luckyWheel is read.
        activity.viewPager.setCurrentItem(2);
        idle(1500);
        wheel = activity.luckyWheel;
    }

    private void idle(long ms) {
        // Advances the paused main looper clock by ms, running every message and delayed task that
        // falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void openTab() throws Exception {
        prefs.putString("title", "Free Call");
        prefs.putString("icon", "https://example.invalid/icon.png");
        open();
        assertNotNull(wheel.wheelView);
        // A fresh install shows all 100 spins left, the same 100 the claim test uses as the
        // default for "sy_wheel".
        assertEquals("100/100", wheel.spinsLeftText.getText().toString());
        // No "phone" preference is set here, so the bind row is visible.
        assertEquals(View.VISIBLE, wheel.bindPhoneLayout.getVisibility());
        assertTrue(wheel.spinButton.hasOnClickListeners());
        assertEquals("1000", wheel.pointsView.getText().toString());
        assertEquals(View.VISIBLE, wheel.promoLayout.getVisibility());
        Screens.save("wheel");
    }

    /** Spins through the GO ad and returns the prize the result popup shows. */
    private String spin() {
        // The tap goes through the pre-spin ad; 2500 ms of looper time covers the spin and the
        // result popup.
        wheel.spinButton.performClick();
        idle(2500);
        assertTrue(wheel.resultPopup.isShowing());
        // The prize is a string, which callers turn into a number with Integer.parseInt.
        return wheel.selectedAmount;
    }

    @Test
    public void spinStopsOnTheDrawnPrize() throws Exception {
        open();
        String prize = spin();
        // The wheel must stop on the slot holding the drawn amount, so wheelPrizes at the view's
        // selected position equals it.
        assertEquals(prize, wheel.wheelPrizes[wheel.wheelView.panView.getSelectedPosition()]);
        // wheel_points 0: the lowest tier draws only 5 to 100
        assertTrue(java.util.Arrays.asList("5", "10", "20", "50", "100").contains(prize));
        assertEquals("+ " + prize, ((TextView) wheel.resultPopup.getContentView().findViewById(R.id.yh_text)).getText().toString());
        Screens.save("wheel_result");
    }

    /** Lets the server's reply reach the fragment's handler. */
    private void awaitReply() throws InterruptedException {
        // Up to 100 rounds, about 2 s of real time: the sleep gives the server thread time to
        // answer and the idle delivers the reply to the main looper. It returns quietly on
        // timeout, and the asserts that follow then fail.
        for (int i = 0; i < 100 && !wheel.rewardReceived; i++) {
            Thread.sleep(20);
            idle(100);
        }
    }

    @Test
    public void claimAddsThePointsOnTheServerAndCountsDown() throws Exception {
        signedUp();
        open();
        int prize = Integer.parseInt(spin());
        // A claim counts the spin down at once, before the server answers, so "sy_wheel" is
        // already 99.
        wheel.claimLayout.performClick();
        assertEquals(99, prefs.getInt("sy_wheel", 100));
        assertEquals(View.VISIBLE, wheel.countdownText.getVisibility());
        awaitReply();
        // With a prize of 50, the 1000 points become 1050, both on the server and in "points".
        String total = String.valueOf(1000 + prize);
        assertEquals(1000 + prize, serverPoints());
        assertEquals(total, prefs.getString("points", ""));
        assertFalse(wheel.resultPopup != null && wheel.resultPopup.isShowing());
        // The points label updates later than the preference, so it is read after a further 1500
        // ms.
        idle(1500);
        assertEquals(total, wheel.pointsView.getText().toString());
        // The countdown ends within ten more seconds, and the spin button still has a click
        // listener afterwards.
        idle(10000);
        assertEquals(View.GONE, wheel.countdownText.getVisibility());
        assertTrue(wheel.spinButton.hasOnClickListeners());
    }

    @After
    public void stopServer() {
        server.stop();
        // Process-wide property, cleared so its value does not carry into the next test.
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    /** This device signed up on the server replacement (1000 points); returns its points later. */
    private org.json.JSONObject signedUp() throws Exception {
        // The account is keyed by a device string built from StringUtils.getDeviceId(), with
        // country "US".
        return server.signup("selvenex.free" + StringUtils.getDeviceId(), "US", null);
    }

    private int serverPoints() throws Exception {
        // Returns the first account found, which is correct only while the server holds a single
        // account, as it does for every caller here.
        return server.accountsByDevice.values().iterator().next().getInt("points");
    }

    @Test
    public void rewardedVideosDoubleAPrizeAndPayOne() throws Exception {
        signedUp();
        // The ad settings in "GGValue" define a "voip_rewardvideo" place with one ad source.
        prefs.putString("GGValue", "{\"ads\":[{\"adPlaceID\":\"voip_rewardvideo\",\"adSources\":[{\"adPlaceID\":\"unit\"}]}]}");
        open();
        // Back from the slot machine, which keeps the ad settings: the host loads the rewarded ad
        wheel.onActivityResult(1, 2, null);
        // After 100 ms adReady is true, and the spin below needs it to offer the watch-ad row.
        idle(100);
        assertTrue(wheel.adReady);
        int prize = Integer.parseInt(spin());
        assertEquals(View.VISIBLE, wheel.watchAdLayout.getVisibility());
        wheel.watchAdLayout.performClick();
        awaitReply();
        int won = serverPoints() - 1000;
        // Watching multiplies the prize: a prize of 5 pays exactly 10, and any other prize pays
        // between 1.2 and 1.6 times itself with integer division, so 50 pays 60 to 80.
        assertTrue(prize == 5 ? won == 10 : won >= prize * 12 / 10 && won <= prize * 16 / 10);

        // Two videos in a row: each shows its ad and pays its reward.
        int paid = 0;
        for (int video = 0; video < 2; video++) {
            // 11000 ms outlasts the countdown left by the previous claim, which the claim test
            // shows ends within 10000 ms.
            idle(11000);
            // Cleared so awaitReply waits for this video's reply instead of returning on the
            // previous one.
            wheel.rewardReceived = false;
            wheel.rewardLayout.performClick();
            assertEquals("reward", wheel.spinType);
            assertTrue(wheel.resultPopup.isShowing());
            // A reward spin offers no further video.
            assertEquals(View.GONE, wheel.watchAdLayout.getVisibility());
            paid += Integer.parseInt(wheel.selectedAmount);
            wheel.claimLayout.performClick();
            awaitReply();
            // Each claim adds its prize on the server, so the total grows by everything paid so
            // far.
            assertEquals(1000 + won + paid, serverPoints());
        }
    }

    @Test
    public void aBonusPopupFollowsTheClaimThatLeavesSpinsEndingIn5() throws Exception {
        signedUp();
        open();
        // Spins left are set to 6 after open(), so the claim below leaves 5.
        prefs.putInt("sy_wheel", 6);
        int prize = Integer.parseInt(spin());
        wheel.claimLayout.performClick();
        awaitReply();
        // Once the spins left end in 5, the bonus popup opens after the reply.
        assertTrue(wheel.wheelPopup.isShowing());
        wheel.rewardReceived = false;
        wheel.wheelPopup.getContentView().findViewById(R.id.weage_text).performClick();
        awaitReply();
        // The bonus claim takes one more spin, 6 to 5 to 4, and pays 100 points on top of the
        // prize.
        assertEquals(4, prefs.getInt("sy_wheel", 100));
        assertEquals(1000 + prize + 100, serverPoints());
    }

    @Test
    public void checkInClaimsTodayOnce() throws Exception {
        signedUp();
        // A stored phone hides the bind row and shows the bound row, which opens the check-in
        // grid.
        prefs.putString("phone", "+15550100");
        open();
        assertEquals(View.GONE, wheel.bindPhoneLayout.getVisibility());
        wheel.boundPhoneLayout.performClick();
        // The grid holds 15 prize days.
        assertEquals(15, wheel.prizeGrid.getAdapter().getItemCount());
        idle(100);
        Screens.save("wheel_checkin");
        wheel.checkInButton.performClick();
        // The grid popup reference is cleared once the check-in reply is handled; the loop waits
        // up to about 2 s of real time for that.
        for (int i = 0; i < 100 && wheel.prizeGridPopup != null; i++) {
            Thread.sleep(20);
            idle(100);
        }
        // The first check-in pays 20 points, taking 1000 to 1020.
        assertEquals(1020, serverPoints());
        assertEquals("1020", prefs.getString("points", ""));

        wheel.boundPhoneLayout.performClick();
        // When the grid opens again it shows one day checked in, marks day 0 and shows the
        // signed-in text.
        assertEquals("1", wheel.checkInDaysText.getText().toString());
        assertTrue(wheel.prizeAdapter.selected[0]);
        assertEquals(activity.getString(R.string.Signed_in_today), wheel.checkInStatusText.getText().toString());
        wheel.checkInButton.performClick();
        idle(1000);
        // A second tap on the same day closes the grid, and the balance stays at 1020.
        assertFalse(wheel.prizeGridPopup != null);
        assertEquals(1020, serverPoints());
    }

    @Test
    public void aCheckInLateYesterdayLeavesTodaysCheckInOpen() throws Exception {
        // A zone where it is now 08:00, so that 23:00 yesterday is nine hours ago.
        long now = System.currentTimeMillis(), hour = 3_600_000L, day = 24 * hour;
        // Java's % keeps the sign of the dividend, so adding day and taking % again gives an
        // offset in [0, day) that turns now into 08:00 local time. At 20:00 UTC, 8 h − 20 h = −12
        // h, which becomes 12 h.
        long offset = ((8 * hour - now) % day + day) % day;
        TimeZone zone = TimeZone.getDefault();
        // Offsets of 12 h or more are moved into the negative range, so 12 h becomes −12 h;
        // SimpleTimeZone takes the offset as int milliseconds, and 12 h is 43,200,000.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "Morning"));
        try {
            ContentValues yesterday = new ContentValues();
            yesterday.put("numbers", "1");
            // Nine hours before 08:00 is 23:00 on the previous local day, stored as epoch
            // milliseconds in a string.
            yesterday.put("time", String.valueOf(now - 9 * hour));
            new CheckInDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("records", null, yesterday);
            prefs.putString("phone", "+15550100");
            open();
            wheel.boundPhoneLayout.performClick();
            // Yesterday's row marks day 0, while today's status still shows the check-in as open.
            assertTrue(wheel.prizeAdapter.selected[0]);
            assertEquals(activity.getString(R.string.Sign_in_today), wheel.checkInStatusText.getText().toString());
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void rowsOpenTheirScreensAndTheSheet() {
        open();
        wheel.bindPhoneLayout.performClick();
        assertEquals(SetYourCallerActivity.class.getName(), next().getComponent().getClassName());
        wheel.inviteLayout.performClick();
        assertEquals(InvitationRankActivity.class.getName(), next().getComponent().getClassName());
        wheel.pointsLayout.performClick();
        assertEquals(SlotMachineActivity.class.getName(), next().getComponent().getClassName());
        // Opening the slot machine turns adRetryEnabled off.
        assertFalse(MainActivity.adRetryEnabled);
        wheel.sheetToggleLayout.performClick();
        idle(1000);
        assertTrue(wheel.sheetExpanded);
        wheel.rootView.findViewById(R.id.back_m).performClick();
        // back_m moves the pager from page 2 to page 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void bindRowBindsThePhoneAndTheWheelShowsItBound() throws Exception {
        String sip = signedUp().getString("sip");
        // Sets "username" to the SIP name the server gave this device, the same key accountsBySip
        // is checked under at the end.
        prefs.putString("username", sip);
        // Robolectric runs no content providers on its own, so Firebase's init provider is set up
        // by hand before the phone screen needs it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.selvenex.free.global.im.firebaseinitprovider");
        // Cleared so the first "PhoneAuthProvider" log entry read below comes from this test.
        ShadowLog.clear();
        open();
        wheel.bindPhoneLayout.performClick();
        android.content.Intent toCaller = next();
        // Each screen in the chain is built by hand from the intent its parent started, because
        // Robolectric only records started intents.
        SetYourCallerActivity caller = Robolectric.buildActivity(SetYourCallerActivity.class, toCaller).setup().get();
        caller.findViewById(R.id.continue_btn).performClick();
        android.content.Intent toAuth = shadowOf(caller).getNextStartedActivity();
        PhoneAuthActivity auth = Robolectric.buildActivity(PhoneAuthActivity.class, toAuth).setup().get();
        ((EditText) auth.findViewById(R.id.edt_phone_number_second)).setText("2025550123");
        auth.findViewById(R.id.send_code_one).performClick();
        idle(100);
        // The verification code is read from the log: the six characters after the first ": ".
        String sms = ShadowLog.getLogsForTag("PhoneAuthProvider").get(0).msg;
        ((EditText) auth.findViewById(R.id.vcv)).setText(sms.substring(sms.indexOf(": ") + 2, sms.indexOf(": ") + 8));
        // Polls until the auth screen finishes, for up to 100 rounds of a 50 ms real sleep and 10
        // ms of looper time.
        for (int i = 0; i < 100 && !auth.isFinishing(); i++) {
            Thread.sleep(50);
            idle(10);
        }
        // Results are passed back by hand, auth to caller and then caller to the main activity, in
        // that order; the caller finishes only after it receives the auth result.
        shadowOf(caller).receiveResult(toAuth, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        assertTrue(caller.isFinishing());
        shadowOf(activity).receiveResult(toCaller, shadowOf(caller).getResultCode(), shadowOf(caller).getResultIntent());
        assertEquals(View.VISIBLE, wheel.boundPhoneLayout.getVisibility());
        assertEquals(View.GONE, wheel.bindPhoneLayout.getVisibility());
        // The server stores a leading "1" followed by the ten typed digits.
        assertEquals("12025550123", server.accountsBySip.get(sip).getString("phone"));
    }

    @Test
    public void slotMachineOpensFrom1000PointsAndReturnsToTheWheel() throws Exception {
        signedUp();
        prefs.putInt("nRateNumber", 3);
        open();
        wheel.pointsLayout.performClick();
        android.content.Intent toSlots = next();
        SlotMachineActivity slots = Robolectric.buildActivity(SlotMachineActivity.class, toSlots).setup().get();
        // Pressing back on the slot machine returns result code 2.
        slots.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, shadowOf(slots).getResultCode());
        // The flag is turned off first, so the assert below shows that result 2 turns it back on.
        MainActivity.adRetryEnabled = false;
        shadowOf(activity).receiveResult(toSlots, 2, shadowOf(slots).getResultIntent());
        assertTrue(MainActivity.adRetryEnabled);
    }

    private android.content.Intent next() {
        // Removes and returns the next recorded started intent, so each call gets a different one,
        // or null when none remain.
        return shadowOf(activity).getNextStartedActivity();
    }
}
