package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's credential base type (not served here). */
public abstract class AuthCredential {
}
