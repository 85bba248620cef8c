/*
 * Click handler on SetYourCallerActivity's text that starts FAQSActivity with a plain explicit
 * intent and expects no result back.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.FAQSActivity;
import com.selvenex.free.global.im.ActivityDemo.SetYourCallerActivity;

public class CallerTextClick implements View.OnClickListener {

    /**
     * The activity that builds and starts the intent.
     */
    public final SetYourCallerActivity activity;

    public CallerTextClick(SetYourCallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The "learn more" link opens the help pages.
        activity.startActivity(new Intent(activity, FAQSActivity.class));
    }
}
