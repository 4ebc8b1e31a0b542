/*
 * Remembers a single package name in the private NotInstalledApps preferences file; each set
 * replaces the last, and get returns null when nothing is stored.
 */
package com.cylabex.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class NotInstalledApps {

    private static final String PREF_NAME = "NotInstalledApps";

    private static final String APP = "App";

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public NotInstalledApps(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setNotInstalledApp(String packageName) {
        editor.putString(APP, packageName);
        editor.commit();
    }

    public String getNotInstalledApp(){
        return pref.getString(APP,null);
    }

    public void deleteNotInstalled(){
        // Putting null into a SharedPreferences editor removes the key, so a later get returns the
        // null default.
        editor.putString(APP,null);
        editor.commit();
    }
}
