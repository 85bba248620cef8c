/*
 * Finishes the summary with result code 1 and extra onclick "yes". The caller tells this apart
 * from RateSkipClick only by the extra's value.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.HangUpCallActivity;

/**
 * The "earn points" bar: closes the summary with onclick "yes", so the main screen goes on to
 * where points are earned.
 */
public class RateLayoutClick implements View.OnClickListener {

    public final HangUpCallActivity activity;

    public RateLayoutClick(HangUpCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("onclick", "yes");
        // setResult comes before finish so that the result is delivered with the closing activity.
        activity.setResult(1, intent);
        activity.finish();
    }
}
