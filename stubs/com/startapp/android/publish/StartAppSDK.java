package com.startapp.android.publish;

import android.content.Context;

/** Stand-in for the StartApp ad network (not served here): there is no account to set up. */
public class StartAppSDK {

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
