/*
 * Declares an empty model class with no fields or behaviour.
 */
package com.cylabex.android.model.descriptions;

public class NativeAdDescription {
}
