package app.popup;

import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;
import com.selvenex.free.global.im.CustomViewDemo.VerificationCodeInputView;

/**
 * Keeps a reference to the activity. No input callback is overridden here.
 */
public class PhoneAuthCodeListener implements VerificationCodeInputView.OnCodeInputListener {

    public final PhoneAuthActivity activity;

    public PhoneAuthCodeListener(PhoneAuthActivity activity) {
        this.activity = activity;
    }
}
