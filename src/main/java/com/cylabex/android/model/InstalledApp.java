package com.cylabex.android.model;

/** An offered app that the user opened and was paid for, pushed under "<nickname>:installed". */
public class InstalledApp {

    private String packageName;
    private int installed;

    /**
     * Firebase needs this no-argument constructor to read snapshots back into the class; unread
     * fields stay null or 0.
     */
    public InstalledApp() {
    }

    public InstalledApp(String packageName, int installed) {
        this.packageName = packageName;
        this.installed = installed;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getInstalled() {
        return installed;
    }
}
