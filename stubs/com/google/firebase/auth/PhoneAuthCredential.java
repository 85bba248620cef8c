package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's phone credential (not served here): an id and a code. */
public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
