/*
 * Wraps the private ADS preferences file, tracking whether a native ad list exists through a
 * boolean flag that set and delete switch on and off; the flag reads false until first set.
 */
package com.cylabex.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class NativeAdSession {

    private static final String PREF_NAME = "ADS";
    private static final String NATIVE_AD_LIST_EXISTANCE = "NativeAdListExist";
    private static final String NATIVE_AD_LIST = "NativeAdList";

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    Context _context;

    SharedPreferences pref;
    SharedPreferences.Editor editor;


    public NativeAdSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    // Only the existence flag is stored; the argument is ignored.
    public void setNativeAdList(String adList){
        editor.putBoolean(NATIVE_AD_LIST_EXISTANCE, true);
        editor.commit();
    }

    public String getNativeAdList(String natAd){
        // Returns null when the NativeAdList key is absent, since null is the default passed in.
        return pref.getString(NATIVE_AD_LIST, null);
    }

    /**
     * Clears only the flag; it stays stored as false rather than removed.
     */
    public void deleteNativeAdList(){
        editor.putBoolean(NATIVE_AD_LIST_EXISTANCE, false);
        editor.commit();
    }

    public boolean isNativeAdListExist(){
        return pref.getBoolean(NATIVE_AD_LIST_EXISTANCE,false);
    }
}
