/*
 * Opens CallRatesActivity against the local server and checks its rate list and country picker.
 * The first test waits for the server's rates to fill the list, opens the picker, filters it by
 * typing, and taps the first match. It then waits for the list to narrow to that country and
 * checks each row and that the picker popup was cleared. The second test calls the rates handler
 * directly with an undecodable reply and checks that the loading dialog is still dismissed. Each
 * test starts its own server, which stop() tears down together with the server property.
 */
package com.selvenex.free.global.im.ActivityDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenex.free.global.im.MainLoop;
import com.selvenex.free.global.im.Screens;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ui.FlagAdapter;
import app.util.ApiRequestTask;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallRatesActivityTest {
    AppServer server;

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    @Test
    public void listsServerRatesAndPicksACountry() throws Exception {
        server = AppServer.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CallRatesActivity activity = Robolectric.buildActivity(CallRatesActivity.class).setup().get();
        // Rates arrive asynchronously, so the test waits up to 5000 ms until both the adapter and
        // the search results exist.
        MainLoop.waitFor(5000, () -> activity.ratesList.getAdapter() != null && activity.searchResults != null);
        int all = activity.ratesList.getAdapter().getItemCount();
        // Before any country is picked, the list holds every rate the server serves.
        assertEquals(server.rates.size(), all);
        Screens.save("callrates");

        activity.callRateLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.popupWindow.getContentView().findViewById(0x7f0901fd)).setText("Ind");
        shadowOf(Looper.getMainLooper()).idle();
        Screens.save("callrates_picker");
        RecyclerView list = activity.popupWindow.getContentView().findViewById(0x7f0901fe);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.selvenex.free.global.im.R.id.container).performClick();
        // The iso code of the first displayed rate, read right after the tap, is the country every
        // reloaded row is expected to carry.
        String iso = activity.displayedRates.get(0).isoCode;
        // A count different from the full count shows that the narrowed list has replaced the full
        // one.
        MainLoop.waitFor(5000, () -> activity.ratesList.getAdapter().getItemCount() != all);
        Screens.save("callrates_country");
        for (app.model.CountryInfo row : ((FlagAdapter) activity.ratesList.getAdapter()).items) {
            assertEquals(iso, row.isoCode);
        }
        app.model.CountryInfo first = ((FlagAdapter) activity.ratesList.getAdapter()).items.get(0);
        TextView code = activity.ratesList.findViewHolderForAdapterPosition(0).itemView.findViewById(com.selvenex.free.global.im.R.id.flagcode);
        // Each row shows a plus sign, the dial code, three spaces and the rate. For example, dial
        // code 91 and rate 0.02 give "+91   0.02".
        assertEquals("+" + first.dialCode + "   " + first.rate, code.getText().toString());
        // Picking a country must also dismiss the picker and set the popupWindow field to null.
        assertTrue(activity.popupWindow == null);
    }

    @Test
    public void aReplyThatDoesNotDecodeStillClosesTheLoadingDialog() throws Exception {
        server = AppServer.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CallRatesActivity activity = Robolectric.buildActivity(CallRatesActivity.class).setup().get();
        MainLoop.waitFor(5000, () -> activity.ratesList.getAdapter() != null);
        // loadRates shows the loading dialog. The test then supplies the reply itself instead of
        // waiting for the server.
        activity.loadRates("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Message reply = Message.obtain(activity.ratesHandler, 101);
        // "A" under the value key is the reply the test expects not to decode. The dialog must
        // still be closed on that failure path.
        reply.getData().putString("value", "A");
        activity.ratesHandler.handleMessage(reply);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
