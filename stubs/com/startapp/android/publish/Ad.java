package com.startapp.android.publish;

/** Stand-in for the StartApp ad network (not served here): an ad request that was answered. */
public interface Ad {
}
