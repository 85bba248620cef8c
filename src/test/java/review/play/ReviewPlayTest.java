/*
 * Checks that ReviewResultReceiver makes the review-flow task succeed when it receives result code
 * 1 with no data. Its Handler is on the paused main looper, so the result is delivered only once
 * the looper is idled.
 */
package review.play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

}
