package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Authentication (a sign-in service, not served here): it keeps the code
 * "sent" for each verification id, and signing in with a phone credential succeeds only with that
 * code. Nothing stays signed in.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    final Map<String, String> sentCodes = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Any credential that is not a phone one throws ClassCastException here; Firebase accepts
        // email, Google and other credentials.
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String code = sentCodes.get(phone.verificationId);
        if (code == null || !code.equals(phone.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return new FirebaseUser();
            }
        });
    }

    /**
     * Empty here; Firebase clears its current user.
     */
    public void signOut() {
    }
}
