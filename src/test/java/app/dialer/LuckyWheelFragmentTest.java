package app.dialer;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.R;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.util.ApiRequestTask;
import app.util.StringUtils;
import server.AppServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The lucky-wheel tab, through MainActivity as the app hosts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyWheelFragmentTest {
    private MainActivity activity;
    private LuckyWheelFragment wheel;
    private MMKV prefs;

    @Before
    public void setUp() {
        MainActivity.interstitialReady = false;
        MainActivity.bonusAdReady = false;
        prefs = MMKV.defaultMMKV();
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.viewPager.setCurrentItem(2);
        idle(1500);
        wheel = activity.luckyWheel;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void openTab() throws Exception {
        open();
        assertNotNull(wheel.wheelView);
        assertEquals("100/100", wheel.spinsLeftText.getText().toString());
        assertEquals(View.VISIBLE, wheel.bindPhoneLayout.getVisibility());
        assertTrue(wheel.spinButton.hasOnClickListeners());
        assertEquals("1000", wheel.pointsView.getText().toString());
        Screens.save("wheel");
    }

    /** Spins through the GO ad and returns the prize the result popup shows. */
    private String spin() {
        wheel.spinButton.performClick();
        idle(2500);
        assertTrue(wheel.resultPopup.isShowing());
        return wheel.selectedAmount;
    }

    @Test
    public void spinStopsOnTheDrawnPrize() throws Exception {
        open();
        String prize = spin();
        assertEquals(prize, wheel.wheelPrizes[wheel.wheelView.panView.getSelectedPosition()]);
        // wheel_points 0: the lowest tier draws only 5 to 100
        assertTrue(java.util.Arrays.asList("5", "10", "20", "50", "100").contains(prize));
        assertEquals("+ " + prize, ((TextView) wheel.resultPopup.getContentView().findViewById(R.id.yh_text)).getText().toString());
        Screens.save("wheel_result");
    }

    private void awaitReply() {
        for (int i = 0; i < 100 && !wheel.rewardReceived; i++) {
            idle(100);
        }
    }

    @Test
    public void claimAddsThePointsOnTheServerAndCountsDown() throws Exception {
        AppServer server = AppServer.start();
        try {
            server.signup("selvenex.free" + StringUtils.getDeviceId(), "US", null);
            open();
            int prize = Integer.parseInt(spin());
            wheel.claimLayout.performClick();
            assertEquals(99, prefs.getInt("sy_wheel", 100));
            assertEquals(View.VISIBLE, wheel.countdownText.getVisibility());
            awaitReply();
            String total = String.valueOf(1000 + prize);
            assertEquals(total, server.accountsByDevice.values().iterator().next().getString("points"));
            assertEquals(total, prefs.getString("points", ""));
            assertFalse(wheel.resultPopup != null && wheel.resultPopup.isShowing());
            idle(1500);
            assertEquals(total, wheel.pointsView.getText().toString());
            idle(10000);
            assertEquals(View.GONE, wheel.countdownText.getVisibility());
            assertTrue(wheel.spinButton.hasOnClickListeners());
        } finally {
            server.stop();
            System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
        }
    }
}
