/*
 * Pairs two final values with a mutable installed flag that starts false and that install() sets
 * to true.
 */
package com.cylabex.android.utils;

public class Tuple <X, Y> {
    public final X imageAd;
    public final Y textAd;
    public boolean installed = false;


    public Tuple(X imageAd, Y textAd) {this.textAd = textAd; this.imageAd = imageAd; }
    public void install() { installed = true; }
    public boolean isInstalled() {return installed;}
    public X getImage() { return imageAd; }
    public Y getText() { return textAd; }
}
