package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Stand-in for Firebase phone verification (a sign-in service, not served here): verifying a
 * well-formed number "sends" a fresh six-digit code, logged under the tag PhoneAuthProvider as the
 * SMS would deliver it; the callbacks come on the main thread: code sent, then the auto-retrieval
 * timeout. A malformed number fails.
 */
public class PhoneAuthProvider {
    private static final SecureRandom random = new SecureRandom();

    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        // Only the format is checked, locally; Firebase checks the number on its servers.
        if (!options.phoneNumber.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                            "The format of the phone number provided is incorrect."));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        options.auth.sentCodes.put(verificationId, code);
        Log.i("PhoneAuthProvider", "SMS to " + options.phoneNumber + ": " + code + " is your verification code.");
        main.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
        // onVerificationCompleted is never called, so instant verification and auto-retrieval
        // never happen as they can with Firebase; this timeout always follows the code.
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeAutoRetrievalTimeOut(verificationId);
            }
        }, options.timeoutMs);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
