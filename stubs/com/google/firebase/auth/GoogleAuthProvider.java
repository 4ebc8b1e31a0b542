package com.google.firebase.auth;

/** Stand-in for Firebase Auth's Google provider (not served here). */
public class GoogleAuthProvider {

    /**
     * Ignores accessToken.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
