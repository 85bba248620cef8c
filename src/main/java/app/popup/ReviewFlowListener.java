package app.popup;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.PlayCoreReviewInfo;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;

import review.play.ReviewResultReceiver;

/**
 * Listener for the in-app review request result in MainActivity; launches the review flow.
 */
public class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

    public final MainActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(MainActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // Launches only when the task succeeded. Otherwise nothing happens and reviewInfo keeps its
        // old value.
        if (task.isSuccessful()) {
            activity.reviewInfo = task.getResult();
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", PlayCoreReviewInfo.a(activity.reviewInfo));
            intent.putExtra("window_flags", activity.getWindow().getDecorView()
                    .getWindowSystemUiVisibility());
            TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
            // onReceiveResult runs on the main thread, as with the review manager's own handler.
            intent.putExtra("result_receiver", new ReviewResultReceiver(
                    new Handler(Looper.getMainLooper()), taskCompletionSource));
            activity.startActivity(intent);
            // The incrementer listens on the task of taskCompletionSource, which
            // ReviewResultReceiver completes when any result arrives.
            Task<Void> resultTask = taskCompletionSource.getTask();
            RateCountIncrementer incrementer = new RateCountIncrementer(this);
            resultTask.addOnCompleteListener(incrementer);
        }
    }
}
