package review.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewPlayTest {

    @Test
    public void anyResultCompletesTheReviewFlow() {
        TaskCompletionSource<Void> flow = new TaskCompletionSource<>();
        new ReviewResultReceiver(new Handler(Looper.getMainLooper()), flow).send(1, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flow.getTask().isSuccessful());
    }

    @Test
    public void reviewInfosWithTheSameIntentAreEqual() {
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        assertEquals(new PendingReviewInfo(intent), ReviewInfo.zzc(intent, false));
    }
}
