/*
 * Tap on the caller layout that starts PhoneAuthActivity for a result, which SetYourCallerActivity
 * receives under request code 1.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;
import com.selvenex.free.global.im.ActivityDemo.SetYourCallerActivity;

public class CallerLayoutClick implements View.OnClickListener {

    /**
     * The activity that builds the intent and later receives the result.
     */
    public final SetYourCallerActivity activity;

    public CallerLayoutClick(SetYourCallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Request 1: PhoneAuthActivity answers with result 3, "ok" or "no".
        activity.startActivityForResult(new Intent(activity, PhoneAuthActivity.class), 1);
    }
}
