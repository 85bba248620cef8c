/*
 * Asks PhoneAuthActivity to send a verification code to fullPhoneNumber. It counts requests in
 * prefs under "isPhoneNum" and records the time of the latest one under "isPhoneTime".
 */
package app.popup;

import android.view.View;
import android.widget.Toast;

import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;
import com.selvenex.free.global.im.R;

public class PhoneAuthSendCodeClick implements View.OnClickListener {

    public final PhoneAuthActivity activity;

    public PhoneAuthSendCodeClick(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty number does nothing; a null fullPhoneNumber would throw here.
        if (!activity.fullPhoneNumber.equals("")) {
            int isPhoneTime = activity.prefs.getInt("isPhoneNum", 0);
            // at most three code requests are allowed
            if (isPhoneTime < 3) {
                activity.sendVerificationCode(activity.fullPhoneNumber);
                // With a stored count of 2, the request goes out and 3 is stored, so the next tap
                // shows the too_many_requests toast instead.
                int nextCount = isPhoneTime + 1;
                activity.prefs.putInt("isPhoneNum", nextCount);
                activity.prefs.putLong("isPhoneTime", System.currentTimeMillis());
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.too_many_requests),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
