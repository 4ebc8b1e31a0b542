package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for Firebase Analytics (not served here): it logs each event under its own tag. */
public class FirebaseAnalytics {

    public static class Param {
        public static final String VALUE = "value";
    }

    public static class Event {
        public static final String SHARE = "share";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // Fresh each call, not a singleton.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
