/*
 * Runs MainActivity against the local server and uses the Play Core fake managers to check the
 * rating and update flows. open() starts the server and MMKV before building the activity.
 * stopServer() removes both the server and the system property after each test. The review test
 * completes the fake review dialog and reads the stored rating count. The update test swaps a fake
 * update manager into the activity and checks that the immediate update flow becomes visible.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.ResultReceiver;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ApiRequestTask;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewAndUpdateTest {
    MainActivity activity;
    AppServer server;

    @Before
    public void open() throws Exception {
        server = AppServer.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiRequestTask.SERVER_PROPERTY);
    }

    @Test
    public void finishedReviewFlowCountsOneRating() {
        FakeReviewManager manager = new FakeReviewManager(activity);
        // ReviewFlowListener receives the completed request task and is expected to launch the
        // review flow on the same fake manager.
        manager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(activity, manager));
        shadowOf(Looper.getMainLooper()).idle();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());
        // The fake review flow starts a wrapper activity that carries a ResultReceiver. Sending a
        // result through it is what completes the flow and lets the listener record the rating.
        ResultReceiver receiver = flow.getParcelableExtra("result_receiver");
        receiver.send(0, null);
        shadowOf(Looper.getMainLooper()).idle();
        // One completed flow must raise the stored count under this key from its default of 0 to
        // 1.
        assertEquals(1, activity.prefs.getInt("nRateNumber", 0));
    }

    @Test
    public void availableUpdateStartsTheImmediateFlow() {
        FakeAppUpdateManager manager = new FakeAppUpdateManager(activity);
        // Marks an update as available, with 2 as the available version code.
        manager.setUpdateAvailable(2);
        // The fake replaces the activity's manager so that the listener starts the flow on it,
        // where isImmediateFlowVisible can observe the result.
        activity.updateManager = manager;
        manager.getAppUpdateInfo().addOnSuccessListener(new MainUpdateResultListener(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isImmediateFlowVisible());
    }
}
