/*
 * Cancels PhoneAuthActivity: it sets result code 3 with the extra "value" set to "no", then
 * finishes, so the caller receives that code and extra as the activity's result.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;

public class PhoneAuthCancelClick implements View.OnClickListener {

    public final PhoneAuthActivity activity;

    public PhoneAuthCancelClick(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("value", "no");
        activity.setResult(3, intent);
        activity.finish();
    }
}
