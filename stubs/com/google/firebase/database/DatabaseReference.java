package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the in-memory replacement for the Firebase Realtime Database (not served here): a node of
 * the tree, holding a value or children. Keys are refused as the real database refuses them, and a
 * listener is answered at once with what is stored.
 */
public class DatabaseReference {

    private static long pushed;

    private final Map<String, DatabaseReference> children = new LinkedHashMap<>();
    private Object value;

    DatabaseReference() {
    }

    public DatabaseReference child(String path) {
        DatabaseReference node = this;
        for (String key : path.split("/")) {
            if (key.isEmpty() || key.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid key: " + key);
            }
            node = node.children.computeIfAbsent(key, k -> new DatabaseReference());
        }
        return node;
    }

    /** A new child under a unique key; keys of later pushes sort after earlier ones. */
    public DatabaseReference push() {
        // A counter, not the real time-based push id.
        return child(String.format("-%019d", ++pushed));
    }

    public void setValue(Object value) {
        children.clear();
        this.value = value;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Answered before returning, not later on the main thread.
        listener.onDataChange(new DataSnapshot(this));
    }

    boolean exists() {
        return value != null || !existingChildren().isEmpty();
    }

    Object getValue() {
        return value;
    }

    List<DatabaseReference> existingChildren() {
        List<DatabaseReference> existing = new ArrayList<>();
        for (DatabaseReference child : children.values()) {
            if (child.exists()) {
                existing.add(child);
            }
        }
        return existing;
    }
}
