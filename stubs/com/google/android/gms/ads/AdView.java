package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads banner view (not served here): the app only declares one. */
public class AdView {
}
