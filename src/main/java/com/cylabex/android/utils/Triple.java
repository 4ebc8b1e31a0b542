/*
 * Immutable holder grouping three values of independent types, exposed both as public final fields
 * and as getters.
 */
package com.cylabex.android.utils;

public class Triple<X, Y, Z> {
    public final X natAd;
    public final Y imageAd;
    public final Z textAd;

    public Triple(X natAd, Y imageAd, Z textAd) {
        this.natAd = natAd;
        this.textAd = textAd;
        this.imageAd = imageAd;
    }

    public X getNatAd() { return natAd; }
    public Y getImage() { return imageAd; }
    public Z getText() { return textAd; }
}
