package com.google.android.gms.tasks;

/** Part of the small replacement for Google's Task (not served here). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
