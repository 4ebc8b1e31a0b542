/*
 * Persists promo state in the private promo-enter preferences file: a flag saying whether a promo
 * was entered and the promo string itself, kept under separate keys that each setter commits on
 * its own.
 */
package com.cylabex.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class PromoSession {

    private static final String PREF_NAME = "promo-enter";
    private static final String IS_PROMO_ENTERED = "isPromoEntered";
    private static final String PROMO_ID = "promoId";

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public PromoSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setPromoEntered(boolean promoEntered) {
        editor.putBoolean(IS_PROMO_ENTERED, promoEntered);
        editor.commit();
    }

    public void setPromo(String promo){
        editor.putString(PROMO_ID, promo);
        editor.commit();
    }

    public String getPromo(){
        // Empty string when no promo was saved, so an unset promo reads the same as an entered
        // empty one; isPromoEntered defaults to false.
        return pref.getString(PROMO_ID,"");
    }

    public boolean isPromoEntered() {
        return pref.getBoolean(IS_PROMO_ENTERED, false);
    }
}
