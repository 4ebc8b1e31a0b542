package com.startapp.android.publish;

/** Stand-in for the StartApp ad network (not served here): told how an ad request ended. */
public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
