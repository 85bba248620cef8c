/*
 * Places and receives SIP calls through MainActivity, its dialer page and CallActivity, and checks
 * registration, billing, DTMF, the minute limit, the hang-up summary and the call log. setUp
 * resets the static SIP and call fields, grants the call and contacts permissions, builds the main
 * screen and waits until "registration" reads true, so each test starts signed up, registered and
 * with the points popup closed. dial() brings a test to a confirmed outgoing call to a London
 * number; finished calls report result code 7, which tests pass back to the host with
 * receiveResult.
 */
package app.dialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.ActivityDemo.HangUpCallActivity;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.FragmentDeno.CallActivity;
import com.selvenex.free.global.im.MainLoop;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import app.sip.SipAccount;
import app.sip.SipCall;
import app.storage.CallLogDatabaseHelper;
import app.util.ApiRequestTask;
import server.AppServer;

/** Calls over SIP from the main screen, against the server replacement and the pjsua2 stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SipCallTest {
    private AppServer server;
    private MMKV prefs;
    private MainActivity main;
    private DialerFragment dialer;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // Static call state, cleared so no engine, account or call from an earlier test is reused.
        DialerFragment.sipEngine = null;
        DialerFragment.sipAccount = null;
        DialerFragment.activeCall = null;
        CallActivity.currentCallInfo = null;
        prefs = MMKV.defaultMMKV();
        prefs.putBoolean("isFirstRunYQ", false);
        prefs.putString("MRISO", "GB");
        // Granted before MainActivity is built, so its permission checks pass from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DialerFragment.callPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialer = main.dialerFragment;
        // Registration follows signup; this wait ends once the preference records it.
        MainLoop.waitFor(5000, () -> prefs.getBoolean("registration", false));
        // Closing the signup popup leaves the dialer free for taps.
        dialer.onePointsPopup.dismiss();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    private static void tap(CallActivity call, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views by the visible text of the string resource; get(0) throws if no view
        // carries that text, and the first match is clicked if several do.
        call.getWindow().getDecorView().findViewsWithText(found, call.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String status(CallActivity call) {
        return call.statusText.getText().toString();
    }

    /** Dials a London number from its rate popup (as a call-log row opens it) and opens the call screen. */
    private CallActivity dial() {
        // Opens the rate popup directly, the same way a call-log row does, without typing.
        DialerFragment.showRatePopup(dialer, "GB", "2079460000", "+44", "United Kingdom");
        // A non-zero points value means the rate reply has arrived.
        MainLoop.waitFor(5000, () -> dialer.points != 0);
        dialer.rateText.performClick();
        ShadowActivity host = shadowOf(main);
        // The call screen starts after the tap, so the host's queue is polled until an intent
        // started for a result appears.
        MainLoop.waitFor(5000, () -> host.peekNextStartedActivityForResult() != null);
        Intent intent = host.getNextStartedActivityForResult().intent;
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        // Built by hand from the recorded intent, because Robolectric only records it.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        // "CONFIRMED" in the status text marks a connected call.
        MainLoop.waitFor(5000, () -> status(call).equals("CONFIRMED"));
        return call;
    }

    @Test
    public void signupRegistersAndReRegistrationReplacesTheAccount() {
        SipAccount first = DialerFragment.sipAccount;
        assertEquals(1, DialerFragment.sipEngine.accounts.size());
        // The flag is reset so the wait below sees the new registration, not the one from setUp.
        prefs.putBoolean("registration", false);
        // Runs a second registration directly, with the stored username and password and the same
        // host and port.
        new SipAccountRegistrationTask(dialer, dialer, "", prefs.getString("username", ""), "127.0.0.1", "5060", prefs.getString("password", "")).run();
        MainLoop.waitFor(5000, () -> prefs.getBoolean("registration", false));
        assertNotSame(first, DialerFragment.sipAccount);
        // The account is a new object, yet the engine still holds one: registering again replaces
        // the account instead of adding a second.
        assertEquals(1, DialerFragment.sipEngine.accounts.size());
    }

    @Test
    public void outgoingCallConnectsCountsTakesKeysAndHangsUp() throws Exception {
        CallActivity call = dial();
        assertEquals("+44 2079460000", call.nameAndCodeText.getText().toString());
        // After five seconds of looper time, the counted duration is at least 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(call.callDuration >= 4000);
        // Remaining minutes are the 1000-point balance divided by the rate, minus the minute in
        // progress; at a rate of 7 that is 142 − 1 = 141.
        assertEquals((1000 / dialer.points - 1) + " min Remaining", call.remainingText.getText().toString());
        call.muteButton.performClick();
        call.speakerButton.performClick();
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        // Both buttons change the system AudioManager, so the test checks its state rather than
        // the buttons.
        assertTrue(audio.isMicrophoneMute() && audio.isSpeakerphoneOn());
        call.showDialpadButton.performClick();
        RecyclerView keypad = call.keypad;
        keypad.measure(0, 0);
        // Laid out by hand so the keypad has view holders to click.
        keypad.layout(0, 0, 1080, 1200);
        keypad.findViewHolderForAdapterPosition(4).itemView.performClick();
        SipCall sipCall = DialerFragment.activeCall;
        // The key at position 4 sends DTMF "5" on the active call.
        assertEquals("5", sipCall.receivedDtmf());
        call.hideDialpadButton.performClick();
        Screens.save("call");
        tap(call, R.string.call_hang_up);
        // Hanging up finishes the screen with result code 7, the same code the close message uses.
        assertEquals(7, shadowOf(call).getResultCode());
        MainLoop.waitFor(5000, () -> DialerFragment.activeCall == null);
        // sipCall was saved before the hang-up because activeCall becomes null once the call ends.
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, sipCall.getInfo().getState());
        // Each finished call logs one row.
        assertEquals(1, new CallLogDatabaseHelper(call).queryCallLogs(null, "", null).getCount());
    }

    @Test
    public void theCloseMessageEndsTheScreenAsAHangUpDoes() throws Exception {
        CallActivity call = dial();
        // Message 7 sent to the static handler ends the screen with no tap.
        Message.obtain(CallActivity.activeHandler, 7).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.isFinishing());
        assertEquals(7, shadowOf(call).getResultCode());
        // The handler is cleared as the screen finishes, so no later message reaches a finished
        // activity.
        assertNull(CallActivity.activeHandler);
        assertEquals(1, new CallLogDatabaseHelper(call).queryCallLogs(null, "", null).getCount());
    }

    @Test
    public void callEndsItselfAtTheMinuteLimit() throws Exception {
        // A balance of two minutes and a point: the call ends once it is past its first minute.
        prefs.putString("points", "" + (2 * server.price("00442079460000").getInt("points") + 1));
        // With 2 × rate + 1 points, for example 15 points at a rate of 7, 15 / 7 allows 2 minutes.
        CallActivity call = dial();
        SipCall sipCall = DialerFragment.activeCall;
        // 62 s of looper time takes the call past its first minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertTrue(call.isFinishing());
        assertEquals(7, shadowOf(call).getResultCode());
        MainLoop.waitFor(5000, () -> DialerFragment.activeCall == null);
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, sipCall.getInfo().getState());
    }

    @Test
    public void incomingCallIsAnsweredLoggedAndNotCharged() throws Exception {
        // A rate looked up before the call must not bill it.
        DialerFragment.showRatePopup(dialer, "GB", "2079460000", "+44", "United Kingdom");
        MainLoop.waitFor(5000, () -> dialer.points != 0);
        dialer.ratePopup.dismiss();
        // An incoming call from this SIP URI must open CallActivity for a result on the host, as
        // the wait below expects.
        Endpoint.deliverIncomingCall("sip:5550100@127.0.0.1");
        ShadowActivity host = shadowOf(main);
        MainLoop.waitFor(5000, () -> host.peekNextStartedActivityForResult() != null);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, host.getNextStartedActivityForResult().intent).setup().get();
        MainLoop.waitFor(5000, () -> status(call).equals("Incoming call.."));
        tap(call, R.string.call_answer);
        MainLoop.waitFor(5000, () -> status(call).equals("CONFIRMED"));
        // The answered call is the active one, and currentCallInfo refers to it.
        assertEquals(DialerFragment.activeCall.getId(), CallActivity.currentCallInfo.getId());
        tap(call, R.string.call_hang_up);
        // The host receives result 7 just as after an outgoing call; the loop below then checks
        // that no hang-up summary opens.
        host.receiveResult(new Intent(main, CallActivity.class), 7, shadowOf(call).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = host.getNextStartedActivity()) != null; ) {
            assertNotEquals(HangUpCallActivity.class.getName(), next.getComponent().getClassName());
        }
        // No points are taken: the balance stays 1000 despite the earlier rate lookup.
        assertEquals("1000", prefs.getString("points", ""));
        // onResume reloads the call log, so the incoming call's row appears.
        dialer.onResume();
        RecyclerView log = dialer.callHistoryList;
        MainLoop.waitFor(5000, () -> log.getAdapter() != null && log.findViewHolderForAdapterPosition(0) != null);
        log.findViewHolderForAdapterPosition(0).itemView.performClick();
        // For an incoming call, the log row stores the caller's SIP URI as the number.
        assertEquals("sip:5550100@127.0.0.1", dialer.phoneDigits);
    }

    @Test
    public void afterTheCallTheHangUpScreenShowsItsDurationAndPoints() throws Exception {
        CallActivity call = dial();
        // 65.5 s of looper time takes the call just past one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65_500));
        tap(call, R.string.call_hang_up);
        ShadowActivity host = shadowOf(main);
        host.receiveResult(new Intent(main, CallActivity.class), 7, shadowOf(call).getResultIntent());
        MainLoop.waitFor(5000, () -> host.peekNextStartedActivityForResult() != null);
        Intent summary = host.getNextStartedActivityForResult().intent;
        assertEquals(HangUpCallActivity.class.getName(), summary.getComponent().getClassName());
        HangUpCallActivity hangUp = Robolectric.buildActivity(HangUpCallActivity.class, summary).setup().get();
        Screens.save("hangup_after_call");
        // The duration is shown in minutes and seconds; a 65,500 ms call is 65 s and reads "1m
        // 5s".
        assertEquals("1m " + (call.callDuration / 1000 - 60) + "s", hangUp.durationText.getText().toString());
        // A call past its first minute is charged for two minutes: at a rate of 7 that is 14
        // points, leaving 986 of the 1000.
        assertEquals(2 * dialer.points + " points", hangUp.pointsText.getText().toString());
        assertEquals("" + (1000 - 2 * dialer.points), prefs.getString("points", ""));
    }
}
