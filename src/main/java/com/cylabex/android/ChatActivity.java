/*
 * Shows and sends chat messages stored as pushed children of the MainActivity.MESSAGES_CHILD node
 * in the Firebase Realtime Database. onCreate binds the list adapter, caps the input length from a
 * shared preference, enables the send button only while the text is non-blank, and loads the list
 * once. sendMessage pushes a Message signed with the current user's display name, clears the field
 * and reloads. Reads use one-shot listeners rather than a live subscription, so the list changes
 * only when readMessages runs.
 */
package com.cylabex.android;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cylabex.android.model.Message;
import com.cylabex.android.pref.CodelabPreferences;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ChatActivity extends AppCompatActivity {

    private DatabaseReference mMessagesReference;
    private ArrayAdapter<String> mMessageAdapter;
    private EditText mMessageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // sendMessage and readMessages both use this reference: each message is written as a child
        // under it, and the whole node is read back.
        mMessagesReference = FirebaseDatabase.getInstance().getReference().child(MainActivity.MESSAGES_CHILD);
        mMessageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.messageList)).setAdapter(mMessageAdapter);

        final Button sendButton = (Button) findViewById(R.id.sendButton);
        mMessageEditText = (EditText) findViewById(R.id.messageEditText);
        // The maximum length comes from CodelabPreferences.FRIENDLY_MSG_LENGTH, or
        // MainActivity.DEFAULT_MSG_LENGTH_LIMIT when that preference is unset. Longer input is cut
        // as it is typed, so with a limit of 10 "Please pay me" is kept as "Please pay".
        mMessageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PreferenceManager
                .getDefaultSharedPreferences(this)
                .getInt(CodelabPreferences.FRIENDLY_MSG_LENGTH, MainActivity.DEFAULT_MSG_LENGTH_LIMIT))});
        mMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so "   " leaves Send disabled. Clearing
                // the field after a send goes through this same callback and disables the button
                // again.
                sendButton.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        readMessages();
    }

    public void sendMessage(View view) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String name = user == null || user.getDisplayName() == null ? MainActivity.ANONYMOUS : user.getDisplayName();
        // push() creates a new time-ordered key, so the children, and the rebuilt list, come back
        // in the order the messages were sent.
        mMessagesReference.push().setValue(new Message(mMessageEditText.getText().toString(), name));
        mMessageEditText.setText("");
        // The read is one-shot, so without this reload the message just sent would not appear.
        readMessages();
    }

    private void readMessages() {
        mMessagesReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each call rebuilds the whole list, and clearing first keeps a reload from
                // appending every earlier message a second time.
                mMessageAdapter.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    // The child is mapped onto Message through its no-argument constructor and its
                    // text and name properties.
                    Message message = child.getValue(Message.class);
                    mMessageAdapter.add(message.getName() + ": " + message.getText());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
