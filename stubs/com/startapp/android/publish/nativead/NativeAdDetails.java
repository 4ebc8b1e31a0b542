package com.startapp.android.publish.nativead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.Serializable;

/**
 * Stand-in for a StartApp native ad (not served here): a placeholder app offer. An impression is
 * logged; a click opens the market page of the offered package, as the ad network does. The
 * bitmap is left out when the ad is serialized.
 */
public class NativeAdDetails implements Serializable {

    private final String title;
    private final String description;
    private final String packageName;
    private transient Bitmap imageBitmap;

    public NativeAdDetails(String title, String description, String packageName, Bitmap imageBitmap) {
        this.title = title;
        this.description = description;
        this.packageName = packageName;
        this.imageBitmap = imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPackacgeName() {
        return packageName;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void sendImpression(Context context) {
        Log.i("StartApp", "impression " + packageName);
    }

    public void sendClick(Context context) {
        // Throws ActivityNotFoundException where no app handles market: links.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
