/*
 * Exercises SlotMachineActivity under Robolectric against an AppServer started once for the class.
 * It uses the account keyed by "selvenex.free" plus the device id, and signs that account up if it
 * is missing. open() resets the server balance and the MMKV points to 1000, seeds the stored ad
 * settings and a day counter, then builds the activity and waits until ad settings are stored.
 * Tests click bet and spin controls, advance the main looper with idle(), and read the activity's
 * fields directly. stopSpin() ends a spin's thread by hand, so that a test can inspect the chosen
 * result or spin again.
 */
package com.selvenex.free.global.im.ActivityDemo;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.selvenex.free.global.im.MainLoop;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.util.ApiRequestTask;
import app.util.StringUtils;
import server.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The slot machine, started as the wheel tab starts it (1000 points), against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotMachineActivityTest {
    private static AppServer server;
    /**
     * The server's own JSON for the account: tests set its points and then watch them change as
     * the app settles rounds.
     */
    private static JSONObject account;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
        // The key is the device id with "selvenex.free" in front; a missing account is signed up
        // with country US and then looked up again.
        account = server.accountsByDevice.get("selvenex.free" + StringUtils.getDeviceId());
        if (account == null) {
            server.signup("selvenex.free" + StringUtils.getDeviceId(), "US", null);
            account = server.accountsByDevice.get("selvenex.free" + StringUtils.getDeviceId());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    /** Opens the slot machine with the given saved ad settings ("" fetches them) and waits for the ads. */
    private SlotMachineActivity open(String adSettings) throws Exception {
        // The server balance and the stored points must both start at 1000, so that sums such as
        // 1000 - 30 + win hold later.
        account.put("points", 1000);
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putString("points", "1000");
        // An empty string makes the activity fetch the settings from the server. With a non-empty
        // value the wait below ends at once.
        mmkv.putString("GGValue", adSettings);
        // Seeded with a nonzero value so the reset to 0 on opening can be seen.
        mmkv.putInt("ToDeyJFNumber", 77);
        SlotMachineActivity a = Robolectric.buildActivity(SlotMachineActivity.class).setup().get();
        // Waits up to 30 seconds, through MainLoop.waitFor, until non-empty ad settings are in
        // MMKV, then idles 100 ms so the ads that depend on them are set up.
        MainLoop.waitFor(30000, () -> !mmkv.getString("GGValue", "").isEmpty());
        idle(100);
        return a;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(10);
    }

    private String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Stops the lights of a spin whose target was chosen, so the next case can spin. */
    private int stopSpin(SlotMachineActivity a) throws InterruptedException {
        SlotMachineActivity.SpinThread thread = a.spinThread;
        thread.running = false;
        // join makes sure the thread has ended before spinThread is cleared and the listeners are
        // bound again, so resultIndex no longer changes when it is returned.
        thread.join();
        a.spinThread = null;
        a.bindClickListeners();
        return a.resultIndex;
    }

    @Test
    public void opensTheBoardWithTickerBannerAndAdSettings() throws Exception {
        SlotMachineActivity a = open("");
        // Opening resets the counter seeded at 77 to 0.
        assertEquals(0, MMKV.defaultMMKV().getInt("ToDeyJFNumber", -1));
        assertEquals("1000", text(a, R.id.pointsText));
        // At rest only the first of the 24 reel views is shown; the other 23 are GONE.
        assertEquals(View.VISIBLE, a.reelViews[0].getVisibility());
        for (int i = 1; i < 24; i++) {
            assertEquals(View.GONE, a.reelViews[i].getVisibility());
        }
        assertEquals(10, a.winnerFlipper.getChildCount());
        assertTrue(a.adContainer.getChildAt(0) instanceof AdView);
        // The stored settings must equal the server's reply to m=param; both sides are compared as
        // re-serialized JSON, so formatting differences do not matter.
        assertEquals(server.answer(java.util.Collections.singletonMap("m", "param")).toString(),
                new JSONObject(MMKV.defaultMMKV().getString("GGValue", "")).toString());
        assertNotNull(a.primaryAd);
        assertNotNull(a.switchAd);
        assertTrue(a.isAdLoading);
        Screens.save("slot_machine");
    }

    @Test
    public void betsOnColumnsWithTheirChecks() throws Exception {
        SlotMachineActivity a = open("");
        // Spinning with no bet only toasts the betting message, and raising the bet with no symbol
        // chosen leaves the points untouched.
        click(a, R.id.spinButton);
        assertEquals(a.getString(R.string.betting), ShadowToast.getTextOfLatestToast());
        click(a, R.id.increaseBetButton);
        assertEquals("1000", text(a, R.id.pointsText));

        click(a, R.id.columnIcon1);
        assertEquals(View.VISIBLE, a.columnTab1.getVisibility());
        assertEquals(View.GONE, a.columnTab0.getVisibility());
        // Choosing "ym" on column 1 sets its multiplier to 40 and takes the minimum bet of 10.
        // Five raises of 10 then give a bet of 50 and 1000 - 50 = 950 points.
        click(a, R.id.betYmxLayout);
        assertEquals("ym", a.columnSymbols[1]);
        assertEquals(40, a.columnMultipliers[1]);
        assertEquals("990", text(a, R.id.pointsText));
        for (int i = 0; i < 5; i++) {
            click(a, R.id.increaseBetButton);
        }
        assertEquals(50, a.columnBets[1]);
        assertEquals("950", text(a, R.id.pointsText));
        // Switching the column to "blx" sets its bet back to 10, so the points return to 990;
        // lowering from there clears the symbol and gives back 1000.
        click(a, R.id.betNmxLayout);
        assertEquals("blx", a.columnSymbols[1]);
        assertEquals("990", text(a, R.id.pointsText));
        click(a, R.id.decreaseBetButton);
        assertEquals("", a.columnSymbols[1]);
        assertEquals("1000", text(a, R.id.pointsText));

        // The affordability check reads the points from the on-screen text, so writing 10 there
        // makes this bet fail and leaves the symbol empty.
        a.pointsText.setText("10");
        click(a, R.id.betQzLayout);
        assertEquals(a.getString(R.string.points_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals("", a.columnSymbols[1]);
    }

    @Test
    public void showsThePayTable() throws Exception {
        SlotMachineActivity a = open("");
        click(a, R.id.betGridButton);
        assertTrue(a.betGridPopup.isShowing());
        assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0f);
        RecyclerView list = a.betGridPopup.getContentView().findViewById(R.id.recyclerView);
        // The pay table has 18 rows, and the window is dimmed to alpha 0.5 while it shows.
        assertEquals(18, list.getAdapter().getItemCount());
        Screens.save("slot_pay_table");
        a.betGridPopup.getContentView().findViewById(R.id.close_layout).performClick();
        idle(500);
        // Closing the table and idling 500 ms nulls betGridPopup and restores the window alpha to
        // 1.
        assertNull(a.betGridPopup);
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void choosesTheResultByItsRules() throws Exception {
        SlotMachineActivity a = open("");
        click(a, R.id.columnIcon0);
        click(a, R.id.betCmLayout);
        click(a, R.id.columnIcon1);
        click(a, R.id.betQjLayout);
        click(a, R.id.columnIcon2);
        click(a, R.id.betNmBLayout);
        // Columns 0 to 2 hold bets on cm, qj and nm. The first spin must land on one of these
        // symbols, and the second must land on a symbol outside them.
        List<String> bets = Arrays.asList("cm", "qj", "nm");

        // The first spin is made with 400 stored points and isAdLoading still true, which is the
        // case where the target must be a bet symbol.
        MMKV.defaultMMKV().putString("points", "400");
        click(a, R.id.spinButton);
        assertTrue(bets.contains(a.symbolNames[stopSpin(a)]));

        // Clearing isAdLoading before the second spin is what turns its target into a symbol with
        // no bet.
        a.isAdLoading = false;
        click(a, R.id.spinButton);
        assertFalse(bets.contains(a.symbolNames[stopSpin(a)]));
    }

    @Test
    public void collectingAfterASpinSettlesOnTheServerAndExitReturnsToTheWheel() throws Exception {
        SlotMachineActivity a = open("");
        click(a, R.id.columnIcon0);
        click(a, R.id.betCmLayout);
        click(a, R.id.increaseBetButton);
        click(a, R.id.columnIcon1);
        click(a, R.id.betQjLayout);
        click(a, R.id.spinButton);
        // Column 0 holds 20 (the minimum 10 plus one raise) and column 1 holds 10, giving a round
        // total of 30.
        assertEquals(30, a.roundBetTotal);
        // This spin is not stopped by hand; the result popup appears once the spin ends, with up
        // to 30 seconds allowed.
        MainLoop.waitFor(30000, () -> a.resultPopup != null);
        idle(1000);
        View popup = a.resultPopup.getContentView();
        int win = a.roundWinnings;
        assertEquals("" + win, text(popup, R.id.winText));
        // A win of zero shows the no_data message, and any other win shows nice.
        assertEquals(a.getString(win == 0 ? R.string.no_data : R.string.nice), text(popup, R.id.resultMessageText));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.winText).getVisibility());
        assertNotNull(((android.widget.ImageView) popup.findViewById(R.id.popupBackground)).getDrawable());
        Screens.save("slot_result");

        popup.findViewById(R.id.collectButton).performClick();
        // Collecting settles on the server: the account and the stored points must both reach 1000
        // - 30 + win, for example 1020 for a win of 50.
        MainLoop.waitFor(30000, () -> account.optInt("points") == 1000 - 30 + win
                && MMKV.defaultMMKV().getString("points", "").equals("" + (1000 - 30 + win)));
        idle(500);
        // The day counter, reset to 0 on opening, then holds the round's net, win - 30.
        assertEquals(win - 30, MMKV.defaultMMKV().getInt("ToDeyJFNumber", 0));
        assertEquals(View.VISIBLE, a.countdownText.getVisibility());
        // The countdown shows after settling and is gone again within 10 seconds of looper time.
        idle(10000);
        assertEquals(View.GONE, a.countdownText.getVisibility());

        a.findViewById(R.id.infoButton).performClick();
        assertTrue(a.isFinishing());
        assertEquals(2, shadowOf(a).getResultCode());
    }

    @Test
    public void dismissingTheResultSettlesShowsTheStartAdAndReloadsIt() throws Exception {
        SlotMachineActivity a = open("");
        click(a, R.id.betJz50Layout);
        // The round totals are set by hand so the settlement is fixed: 1000 - 10 + 500 = 1490.
        a.roundBetTotal = 10;
        a.roundWinnings = 500;
        SlotMachineActivity.showResultPopup(a);
        a.resultPopup.dismiss();
        // Dismissing the result popup uses up primaryAd and sets gameMode to "start". Once the
        // server has settled, a new primaryAd is loaded and the countdown shows.
        assertNull(a.primaryAd);
        assertEquals("start", a.gameMode);
        // The bet and the win are settled by two requests at once; the stored balance is the last reply's.
        MainLoop.waitFor(30000, () -> account.optInt("points") == 1490);
        idle(100);
        assertNotNull(a.primaryAd);
        assertEquals(View.VISIBLE, a.countdownText.getVisibility());
    }

    @Test
    public void exitsWithoutAnAdOnBack() throws Exception {
        // With an empty ads list, no switchAd is made, so Back exits at once: isActive is cleared
        // and the activity finishes with result code 2.
        SlotMachineActivity a = open("{\"ads\":[]}");
        assertNull(a.switchAd);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isActive);
        assertTrue(a.isFinishing());
        assertEquals(2, shadowOf(a).getResultCode());
    }
}
