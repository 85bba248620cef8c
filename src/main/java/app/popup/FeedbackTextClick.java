/*
 * Chooses where a tap under the rating leads. The intent starts out aimed at FAQSActivity and is
 * redirected when isSubtitleShown is true.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.FAQSActivity;
import com.selvenex.free.global.im.ActivityDemo.HangUpCallActivity;

/**
 * The line under the rating: with the gift text shown (no bound phone) it opens phone binding,
 * otherwise the help pages.
 */
public class FeedbackTextClick implements View.OnClickListener {

    public final HangUpCallActivity activity;

    public FeedbackTextClick(HangUpCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FAQSActivity.class);
        if (activity.isSubtitleShown) {
            // setClassName replaces the component set by the constructor, so only one screen
            // opens. The target is named by a string, so a renamed class fails only at run time.
            intent.setClassName(activity, "com.selvenex.free.global.im.ActivityDemo.SetYourCallerActivity");
        }
        activity.startActivity(intent);
    }
}
