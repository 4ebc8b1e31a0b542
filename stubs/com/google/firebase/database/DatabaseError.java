package com.google.firebase.database;

/** Part of the in-memory replacement for the Firebase Realtime Database (not served here). */
public class DatabaseError {
}
