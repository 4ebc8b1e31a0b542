package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

/**
 * Small replacement for Firebase Remote Config (not served here): no server sets a value here, so
 * a fetch succeeds with nothing new, and every long reads as Remote Config's default, 0.
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return () -> settings;
    }

    /**
     * Ignores cacheExpirationSeconds and never throttles.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<>(null, null);
    }

    public boolean activateFetched() {
        return false;
    }

    public long getLong(String key) {
        return 0;
    }
}
