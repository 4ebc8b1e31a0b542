/*
 * Lets the user type a card number and saves it through CardSession into the card-number
 * preferences, then closes the screen.
 */
package com.cylabex.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cylabex.android.pref.CardSession;

public class SettingsActivity extends AppCompatActivity {

    private EditText editCardNumber = null;
    private Button mSendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        editCardNumber = (EditText) findViewById(R.id.edtCardNumber);

        mSendButton = (Button) findViewById(R.id.sendButton);
    }

    /**
     * Its public (View) signature is the form an XML onClick attribute needs; the field's text,
     * empty included, is committed before finish() returns to the previous screen.
     */
    public void storeCardNumber(View view) {
        CardSession cardSession = new CardSession(view.getContext());
        cardSession.setCardNumber(editCardNumber.getText().toString());
        finish();
    }
}
