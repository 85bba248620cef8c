/*
 * Wraps Android's CountDownTimer to write the remaining whole seconds into a TextView on each tick
 * and, when time runs out, to call the static finishCallback that every instance shares.
 */
package app.storage;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Shows the seconds left in a TextView and, at the end, runs the callback last set in
 * finishCallback.
 */
public class CountdownTimer extends CountDownTimer {
    public static CountdownFinishCallback finishCallback;
    public final TextView textView;

    public CountdownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so a partial second still counts: 3200 ms left shows "4s", exactly 4000 ms
        // shows "4s", and 1 ms shows "1s".
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // finishCallback is static, so the callback set last fires for any timer; onFinish leaves
        // the text as the last tick set it.
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    public interface CountdownFinishCallback {
        void onFinish();
    }
}
