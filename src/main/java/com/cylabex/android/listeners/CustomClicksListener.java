package com.cylabex.android.listeners;

import android.content.Context;
import android.view.View;

import com.cylabex.android.pref.NotInstalledApps;
import com.startapp.android.publish.nativead.NativeAdDetails;

/**
 * Reports an ad click to the ad SDK and records the ad's package name.
 */
public class CustomClicksListener implements View.OnClickListener {

    public NativeAdDetails natAd;
    public Context contex;

    public CustomClicksListener(NativeAdDetails nativead, Context context)
    {
        super();
        this.natAd = nativead;
        this.contex = context;
    }

    @Override
    public void onClick(View view) {
        if (null != natAd) {
               /* call this method when the ad has been clicked, in order to handle click and
                * redirect the user to the relevant market or browser */
            natAd.sendClick(contex);
            NotInstalledApps notInstalledApps = new NotInstalledApps(contex);
            // Only the first clicked package is recorded. Later clicks leave it in place until
            // deleteNotInstalled clears it. With a null ad, the click does nothing.
            if (notInstalledApps.getNotInstalledApp() == null) {
                notInstalledApps.setNotInstalledApp(natAd.getPackacgeName());
            }
        }
    }
}
