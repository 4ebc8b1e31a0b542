package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a Google account chosen at sign-in (not served here). Each account gets a new id
 * token, which Firebase Auth's stand-in looks up with forIdToken, as the real one asks Google.
 */
public class GoogleSignInAccount {

    private static final Map<String, GoogleSignInAccount> ISSUED = new HashMap<>();

    private final String email;
    private final String displayName;
    private final String photoUrl;
    /**
     * A random UUID here; the real id token is a Google-signed JWT.
     */
    private final String idToken = UUID.randomUUID().toString();

    public GoogleSignInAccount(String email, String displayName, String photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        ISSUED.put(idToken, this);
    }

    public static GoogleSignInAccount forIdToken(String idToken) {
        return ISSUED.get(idToken);
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String getIdToken() {
        return idToken;
    }
}
