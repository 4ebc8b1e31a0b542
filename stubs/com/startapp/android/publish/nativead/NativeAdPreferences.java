package com.startapp.android.publish.nativead;

/** Stand-in for the StartApp ad network (not served here): of a request, only the count is read. */
public class NativeAdPreferences {

    public enum NativeAdBitmapSize { SIZE150X150 }

    int adsNumber = 1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    /**
     * Ignored; bitmaps always come loaded.
     */
    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize size) {
        return this;
    }
}
