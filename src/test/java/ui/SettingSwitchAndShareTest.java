/*
 * Drives SettingActivity against the local AppServer with MMKV set up. One test flips the dial-pad
 * and game switches and checks, through Robolectric's SoundPool shadow, that the keypad and
 * slot-machine sounds stop. The other test taps Share, confirms in the popup, and checks that the
 * clipboard and the shared SEND text are the same referrer link.
 */
package ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.ActivityDemo.SettingActivity;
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

import app.util.ApiRequestTask;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingSwitchAndShareTest {
    SettingActivity activity;
    AppServer server;

    @Before
    public void open() throws Exception {
        // Each test gets its own server; stopServer stops it and clears the system property named
        // by ApiRequestTask.SERVER_PROPERTY, so no test sees the previous one's.
        server = AppServer.start();
        // This comes before defaultMMKV() in soundsPlayed, which needs MMKV initialised first.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    /** Taps the first keypad key and the slot machine's first bet; tells which of their sounds played. */
    private boolean[] soundsPlayed() {
        // New activities are built on every call, so the second call reflects the switch states
        // set in between rather than anything left over from the first call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.dialerFragment.keypadGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        MMKV.defaultMMKV().putString("GGValue", "{\"ads\":[]}");
        SlotMachineActivity slots = Robolectric.buildActivity(SlotMachineActivity.class).setup().get();
        slots.findViewById(R.id.betQjxLayout).performClick();
        // wasResourcePlayed tells whether the shadow SoundPool ever played the sound loaded from
        // that raw resource.
        return new boolean[]{shadowOf(main.dialerFragment.soundPool).wasResourcePlayed(R.raw.one),
                shadowOf(slots.soundPool).wasResourcePlayed(R.raw.success)};
    }

    @Test
    public void keypadAndSlotMachineObeyTheSwitches() throws Exception {
        Screens.save("settings");
        assertArrayEquals(new boolean[]{true, true}, soundsPlayed());
        activity.dialPadToggle.performClick();
        activity.gameToggle.performClick();
        // One click on each toggle must turn both sounds off, and they must stay off for
        // activities built afterwards.
        assertArrayEquals(new boolean[]{false, false}, soundsPlayed());
    }

    @Test
    public void shareConfirmCopiesAndShares() throws Exception {
        activity.share.performClick();
        // Idling lets the share popup show before the screen is saved and its confirm button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save("settings_share");
        activity.popupWindow.getContentView().findViewById(R.id.popup_button_1_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("referrer="));
        // The activity starts a chooser, and the SEND intent carrying the text sits inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(activity.popupWindow.isShowing());
    }
}
