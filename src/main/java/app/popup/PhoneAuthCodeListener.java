package app.popup;

import com.google.firebase.auth.PhoneAuthProvider;
import com.selvenex.free.global.im.ActivityDemo.PhoneAuthActivity;
import com.selvenex.free.global.im.CustomViewDemo.VerificationCodeInputView;

/**
 * Signs in with a credential made from the stored verification id and the typed code.
 */
public class PhoneAuthCodeListener implements VerificationCodeInputView.OnCodeInputListener {

    public final PhoneAuthActivity activity;

    public PhoneAuthCodeListener(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String code) {
        activity.signInWithCredential(PhoneAuthProvider.getCredential(activity.verification, code));
    }
}
