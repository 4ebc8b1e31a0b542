package com.google.android.gms.tasks;

/** Part of the small replacement for Google's Task (not served here). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
