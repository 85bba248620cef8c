package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Stand-in for Firebase Authentication's invalid-credential error (not served here). */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        // The code is dropped; Firebase keeps it for getErrorCode().
        super(message);
    }
}
