/*
 * Finishes the summary with result code 1 and onclick "no".
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.HangUpCallActivity;

/**
 * Skip: closes the summary with the same result as the back key.
 */
public class RateSkipClick implements View.OnClickListener {

    public final HangUpCallActivity activity;

    public RateSkipClick(HangUpCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Code 1 is neither RESULT_OK nor RESULT_CANCELED, so callers must read this extra to
        // learn which button closed the screen.
        intent.putExtra("onclick", "no");
        activity.setResult(1, intent);
        activity.finish();
    }
}
