/*
 * Lists, once on creation, the e-mail of every record stored under the node named by the signed-in
 * user's normalized nickname followed by MainActivity.PROMOS_CHILD.
 */
package com.cylabex.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cylabex.android.model.Promos;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * The user's structure: the e-mails of the friends who signed up with his promo code.
 */
public class StructureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_structure);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.structureList)).setAdapter(adapter);

        // Requires a signed-in user who has an e-mail. The nickname is the e-mail's local part, so
        // "erin@…" gives "erin".
        String accountNickname = FirebaseAuth.getInstance().getCurrentUser().getEmail().split("@")[0];
        // AppTest expects the e-mail local part "john.doe" to be keyed as "johndoe" after
        // normalizing.
        FirebaseDatabase.getInstance().getReference()
                .child(MainActivity.normalizeString(accountNickname) + MainActivity.PROMOS_CHILD)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A node with no children leaves the list empty, which is what a user
                        // whose promo nobody entered sees.
                        for (DataSnapshot child : snapshot.getChildren()) {
                            adapter.add(child.getValue(Promos.class).getEmail());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }
}
