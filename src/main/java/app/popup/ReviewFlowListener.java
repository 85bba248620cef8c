package app.popup;

import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;

import review.play.ReviewResultReceiver;

/**
 * Listener for the in-app review request result in MainActivity; launches the review flow.
 */
public class ReviewFlowListener implements n6.a_2<ReviewInfo> {

    public final MainActivity activity;
    public final t0.e_2 holder;

    public ReviewFlowListener(MainActivity activity, t0.e_2 holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void a(n6.k_2 task) {
        // Launches only when task.f() is true. Otherwise nothing happens and reviewInfo keeps its
        // old value.
        if (task.f()) {
            activity.reviewInfo = (ReviewInfo) task.e();
            t0.e_2 h2 = holder;
            MainActivity a2 = activity;
            ReviewInfo b2 = a2.reviewInfo;
            Intent intent = new Intent(a2, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", b2.a());
            intent.putExtra("window_flags", a2.getWindow().getDecorView()
                    .getWindowSystemUiVisibility());
            d6.g_2 taskCompletionSource = new d6.g_2(8);
            // The cast requires h2.s to hold a Handler. onReceiveResult runs on that handler's
            // thread.
            intent.putExtra("result_receiver", new ReviewResultReceiver(
                    (Handler) h2.s, taskCompletionSource));
            a2.startActivity(intent);
            // The incrementer listens on the task of taskCompletionSource, which
            // ReviewResultReceiver completes when any result arrives.
            n6.k_2 resultTask = (n6.k_2) taskCompletionSource.q;
            RateCountIncrementer incrementer = new RateCountIncrementer(this);
            resultTask.b
                    .a(new n6.g_2<>(n6.e_2.a, incrementer));
            resultTask.d();
        }
    }
}
