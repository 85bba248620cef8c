package app.dialer;

import android.os.Looper;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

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
}
