package com.google.firebase.remoteconfig;

/** Part of the small replacement for Firebase Remote Config (not served here). */
public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
