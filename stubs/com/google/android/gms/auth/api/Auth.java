package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google sign-in (not served here). The sign-in intent is the device's account picker,
 * which nothing on this machine answers: whoever plays the picker answers it with the extras
 * "email", "displayName" and "photoUrl" of the chosen account, and no e-mail means no account.
 */
public final class Auth {

    public static final Object GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra("email");
            return new GoogleSignInResult(email == null ? null : new GoogleSignInAccount(email,
                    data.getStringExtra("displayName"), data.getStringExtra("photoUrl")));
        }

        /**
         * Does nothing in this stub, unlike Google sign-in, which signs the account out.
         */
        public void signOut(GoogleApiClient client) {
        }
    }
}
