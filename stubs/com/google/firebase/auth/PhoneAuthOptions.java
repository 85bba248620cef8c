package com.google.firebase.auth;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

/** Stand-in for Firebase Authentication's phone verification options (not served here). */
public class PhoneAuthOptions {
    final FirebaseAuth auth;
    String phoneNumber;
    long timeoutMs;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    PhoneAuthOptions(FirebaseAuth auth) {
        this.auth = auth;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    public static class Builder {
        private final PhoneAuthOptions options;

        Builder(FirebaseAuth auth) {
            options = new PhoneAuthOptions(auth);
        }

        public Builder setPhoneNumber(String phoneNumber) {
            options.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setTimeout(Long timeout, TimeUnit unit) {
            options.timeoutMs = unit.toMillis(timeout);
            return this;
        }

        /**
         * The activity is ignored; Firebase uses it for the reCAPTCHA fallback.
         */
        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            options.callbacks = callbacks;
            return this;
        }

        public PhoneAuthOptions build() {
            return options;
        }
    }
}
