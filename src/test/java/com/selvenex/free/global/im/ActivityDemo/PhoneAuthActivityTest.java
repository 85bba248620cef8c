/*
 * Drives PhoneAuthActivity under Robolectric against an in-process AppServer that is started once
 * for the whole class. MMKV is the store the activity reads its daily send counter and account
 * name from. Each test builds the activity through start(), which waits for the country list to
 * fill. Tests then click views and advance the paused main looper with idle() so that posted work
 * and countdowns run. The sent code is recovered from the PhoneAuthProvider log tag. Outcomes come
 * back as result code 3 with a "value" extra of "ok" or "no".
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.selvenex.free.global.im.CustomViewDemo.SideBar;
import com.selvenex.free.global.im.CustomViewDemo.VerificationCodeInputView;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.util.ApiRequestTask;
import server.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone: the country picker, sending the code, entering it, and the bind request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneAuthActivityTest {
    /**
     * Shared by every test in the class, so an account signed up by one test stays on the server
     * for the tests after it.
     */
    private static AppServer server;
    private MMKV prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The system property named by ApiRequestTask.SERVER_PROPERTY is cleared so it does not
        // outlive this class's server.
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    @Before
    public void setUp() {
        // MMKV must be initialized with the Robolectric application before defaultMMKV() is used;
        // prefs is the default instance whose counter and username the tests seed.
        MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        prefs = MMKV.defaultMMKV();
        // Clearing the log first lets smsCode() and the PhoneAuthProvider log counts see only this
        // test's entries.
        ShadowLog.clear();
        // As Android does at start: the manifest's Firebase provider sets up the default FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.selvenex.free.global.im.firebaseinitprovider");
    }

    /**
     * Advances the main looper's clock by ms and runs every task posted or delayed within that
     * span, such as the resend countdown.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds the activity through create, start and resume. It then polls up to 100 times at 50
     * ms, about 5 seconds, without idling the looper, until filteredCountries has at least 200
     * entries. If the list never fills, the activity is still returned and the later assertions
     * fail instead.
     */
    private PhoneAuthActivity start() throws Exception {
        PhoneAuthActivity activity = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        for (int i = 0; i < 100 && (activity.filteredCountries == null || activity.filteredCountries.size() < 200); i++) {
            Thread.sleep(50);
        }
        return activity;
    }

    /**
     * Lets 100 ms of looper time pass after the tap, so field errors, toasts and the switch
     * between steps are in place for the asserts.
     */
    private void send(PhoneAuthActivity activity, String number) {
        ((EditText) activity.findViewById(R.id.edt_phone_number_second)).setText(number);
        activity.findViewById(R.id.send_code_one).performClick();
        idle(100);
    }

    /** The code the stand-in "sent" by SMS, read from its log. */
    private static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String msg = logs.get(logs.size() - 1).msg;
        // Returns the six characters after the first ": " of the newest PhoneAuthProvider message;
        // for example "code: 123456" gives "123456". It throws when nothing has been logged under
        // that tag.
        return msg.substring(msg.indexOf(": ") + 2, msg.indexOf(": ") + 8);
    }

    @Test
    public void pickCountryFromRecommendedSearchAndLetters() throws Exception {
        PhoneAuthActivity activity = start();
        activity.findViewById(R.id.lay_select_countries).performClick();
        idle(100);
        assertTrue(activity.countryPopup.isShowing());
        // Index 10 must still carry "*Recommended" and index 11 must be the first "A" entry, so
        // this test depends on the order of searchResults.
        assertEquals("*Recommended", activity.searchResults.get(10).sectionLetter);
        assertEquals("A", activity.searchResults.get(11).sectionLetter);
        Screens.save("phoneauth_countries");
        View popup = activity.countryPopup.getContentView();
        RecyclerView list = popup.findViewById(2131296769);
        // Picking the first row puts "+" and its dialCode in the code label and sets countryPopup
        // back to null, which is why the second half reopens the picker.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        assertEquals("+" + activity.searchResults.get(0).dialCode, ((TextView) activity.findViewById(R.id.txt_country_code)).getText().toString());
        assertNull(activity.countryPopup);

        activity.findViewById(R.id.lay_select_countries).performClick();
        idle(100);
        RecyclerView list2 = activity.countryPopup.getContentView().findViewById(2131296769);
        ((SideBar) activity.countryPopup.getContentView().findViewById(2131296773)).listener.onTouchingLetterChanged("P");
        idle(100);
        assertEquals("P", activity.searchResults.get(((androidx.recyclerview.widget.LinearLayoutManager) list2.getLayoutManager()).findFirstVisibleItemPosition()).sectionLetter);
        ((EditText) activity.countryPopup.getContentView().findViewById(2131296749)).setText("Pakis");
        idle(100);
        list2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        assertEquals("+92", ((TextView) activity.findViewById(R.id.txt_country_code)).getText().toString());
    }

    @Test
    public void sendCodeAtMostThreeTimesADay() throws Exception {
        prefs.putInt("isPhoneNum", 3);
        // The counter already stands at 3, but its time is two days (2 × 86400000 ms) old, so the
        // activity must treat the counter as belonging to an earlier day and let the sends
        // through.
        prefs.putLong("isPhoneTime", System.currentTimeMillis() - 86400000L * 2);
        PhoneAuthActivity activity = start();
        // An empty number is rejected with an error on the field, and a two-digit one with a
        // toast; both leave the first step visible.
        send(activity, "");
        assertEquals("Invalid phone number.", ((EditText) activity.findViewById(R.id.edt_phone_number_second)).getError().toString());
        send(activity, "12");
        assertEquals(activity.getString(R.string.check_phone_number_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.first).getVisibility());

        // A valid number creates activity.verification and shows the second step, whose resend
        // button starts counting down at 59 seconds.
        send(activity, "2025550123");
        assertNotNull(activity.verification);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.second).getVisibility());
        TextView resend = activity.findViewById(R.id.btn_send_to_phone);
        assertEquals("Resend in 59 seconds", resend.getText().toString());
        Screens.save("phoneauth_code_sent");
        // 61 seconds of looper time run the whole countdown, after which the button offers a new
        // code.
        idle(61000);
        assertEquals("Re-obtain the CAPTCHA", resend.getText().toString());
        resend.performClick();
        idle(61000);
        // Two entries are logged: the first send and this resend.
        assertEquals(2, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
        // The malformed number counted too: this is the fourth request today.
        resend.performClick();
        // The limit is checked before anything is sent, so the log count stays at 2.
        assertEquals(activity.getString(R.string.too_many_requests), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowLog.getLogsForTag("PhoneAuthProvider").size());
    }

    @Test
    public void typedCodeSignsInAndBindsThePhone() throws Exception {
        // The counter starts at zero, so the daily limit cannot block this test's send.
        prefs.putInt("isPhoneNum", 0);
        // Signs up a server account and stores its sip as username, so that the bind request has
        // an account to update, which is later read back by that sip.
        String sip = server.signup("device-phone", "US", "").getString("sip");
        prefs.putString("username", sip);
        PhoneAuthActivity activity = start();
        send(activity, "2025550123");
        String code = smsCode();
        VerificationCodeInputView input = activity.findViewById(R.id.vcv);
        // Enters a code sure to differ from the real one: "111111" when the real code is "000000",
        // otherwise "000000". It must fail with an error and keep the activity open.
        input.setText(code.equals("000000") ? "111111" : "000000");
        idle(100);
        assertEquals("Invalid code.", ((EditText) activity.findViewById(R.id.edt_phone_number_second)).getError().toString());
        assertFalse(activity.isFinishing());

        input.setText(code);
        // Sign-in and binding finish off the main thread, so the loop sleeps and idles by turns,
        // up to 100 rounds, until the activity finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle(10);
        }
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals("ok", shadowOf(activity).getResultIntent().getStringExtra("value"));
        // The phone is stored with its dial code in front, "1" plus the ten digits typed, both in
        // MMKV and in the server's account.
        assertEquals("12025550123", prefs.getString("phone", ""));
        assertEquals("12025550123", server.accountsBySip.get(sip).getString("phone"));
        assertEquals(activity.getString(R.string.verification_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelAndCloseAnswerNo() throws Exception {
        for (int id : new int[]{R.id.lay_cancel, R.id.lay_close}) {
            // Built without start(), because neither button needs the country list; each pass uses
            // a fresh activity and must end with result 3 and "no".
            PhoneAuthActivity activity = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
            Screens.save("phoneauth");
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(3, shadowOf(activity).getResultCode());
            assertEquals("no", shadowOf(activity).getResultIntent().getStringExtra("value"));
        }
    }
}
