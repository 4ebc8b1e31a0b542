/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.cylabex.android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.cylabex.android.permission.C2D_MESSAGE";
  }
}
