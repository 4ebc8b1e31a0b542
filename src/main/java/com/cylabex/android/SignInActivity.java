/*
 * Signs the user in with a Google account, then signs in to Firebase with that account's ID token.
 * signIn opens the account picker for a result. onActivityResult turns a successful pick into a
 * Firebase credential. Only after the Firebase sign-in succeeds is a non-blank promo from the
 * field saved, the activity named by the "from" extra (MainActivity by default) started, and this
 * screen finished. A failure at either step logs it, shows "Sign-in failed." and leaves the screen
 * open.
 */
package com.cylabex.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cylabex.android.pref.PromoSession;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class SignInActivity extends AppCompatActivity
        implements GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "SignInActivity";
    /**
     * Request code that links the picker's result back to onActivityResult; results arriving with
     * any other code are ignored there.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleApiClient mGoogleApiClient;
    private FirebaseAuth mFirebaseAuth;
    private EditText mPromoEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        mPromoEditText = (EditText) findViewById(R.id.edtPromo);

        // enableAutoManage ties the client's connection to this activity's lifecycle and routes
        // unresolved connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();
        mFirebaseAuth = FirebaseAuth.getInstance();
    }

    public void signIn(View view) {
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick carries no account, so it ends in the else branch and nothing is
        // started or finished.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                firebaseAuthWithGoogle(result.getSignInAccount());
            } else {
                Log.e(TAG, "Google Sign-In failed.");
                Toast.makeText(this, "Sign-in failed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // Only the ID token goes into the credential; the access-token argument is null.
        mFirebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "signInWithCredential", task.getException());
                            Toast.makeText(SignInActivity.this, "Sign-in failed.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The promo is trimmed, and nothing is written when the field is empty or
                        // blank.
                        String promo = mPromoEditText.getText().toString().trim();
                        if (!promo.isEmpty()) {
                            new PromoSession(SignInActivity.this).setPromo(promo);
                        }
                        // When MainActivity redirects here it puts its own canonical name in
                        // "from"; a launch without that extra also goes on to MainActivity. The
                        // name is resolved within this app's package.
                        String from = getIntent().getStringExtra("from");
                        startActivity(new Intent().setClassName(SignInActivity.this,
                                from != null ? from : MainActivity.class.getCanonicalName()));
                        // Finishing drops the sign-in screen, so Back from the next screen does
                        // not come back to it.
                        finish();
                    }
                });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is only logged; there is no retry or user-facing message.
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }
}
