/*
 * getValue only casts the stored object, unlike Firebase, which converts stored data into the
 * asked class.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** Part of the in-memory replacement for the Firebase Realtime Database (not served here). */
public class DataSnapshot {

    private final DatabaseReference ref;

    DataSnapshot(DatabaseReference ref) {
        this.ref = ref;
    }

    public boolean exists() {
        return ref.exists();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> snapshots = new ArrayList<>();
        for (DatabaseReference child : ref.existingChildren()) {
            snapshots.add(new DataSnapshot(child));
        }
        return snapshots;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(ref.getValue());
    }
}
