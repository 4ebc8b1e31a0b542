package com.google.firebase.database;

/**
 * Small replacement for the Firebase Realtime Database (not served here): one tree kept in memory
 * for the whole process, shared by every reference taken from it.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final DatabaseReference root = new DatabaseReference();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return root;
    }
}
