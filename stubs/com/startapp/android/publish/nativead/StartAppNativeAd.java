package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

/**
 * Stand-in for the StartApp ad network (not served here): a request is answered at once with up
 * to the asked number of ads from INVENTORY, ten placeholder offers each with an image of its own
 * colour, or fails when INVENTORY is empty. A test may change INVENTORY.
 */
public class StartAppNativeAd implements Ad {

    public static final ArrayList<NativeAdDetails> INVENTORY = new ArrayList<>();

    static {
        for (int i = 1; i <= 10; i++) {
            Bitmap image = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.HSVToColor(new float[]{i * 36, 0.8f, 0.9f}));
            INVENTORY.add(new NativeAdDetails("Free app " + i, "Open free app " + i + " and earn",
                    "com.example.freeapp" + i, image));
        }
    }

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    /**
     * Answers before returning, not later asynchronously like the network.
     */
    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        nativeAds.addAll(INVENTORY.subList(0, Math.min(preferences.adsNumber, INVENTORY.size())));
        if (nativeAds.isEmpty()) {
            listener.onFailedToReceiveAd(this);
        } else {
            listener.onReceiveAd(this);
        }
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
