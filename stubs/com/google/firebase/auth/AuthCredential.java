package com.google.firebase.auth;

/** Stand-in for a Firebase Auth credential (not served here): a Google id token. */
public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
