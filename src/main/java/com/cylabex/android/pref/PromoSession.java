package com.cylabex.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class PromoSession {

    private static final String PREF_NAME = "promo-enter";
    /**
     * The stored key string differs from the constant name. Changing it would orphan values
     * already saved.
     */
    private static final String IS_FIRST_TIME_LAUNCH = "isPromoEntered";
    private static final String PROMO_ID = "promoId";

    int PRIVATE_MODE = 0;
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public PromoSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Despite the parameter name, this sets the promo-entered flag that isPromoEntered reads.
     */
    public void setPromoEntered(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public void setPromo(String promo){
        editor.putString(PROMO_ID, promo);
        editor.commit();
    }

    public String getPromo(){
        // Returns an empty string when no promo was stored.
        return pref.getString(PROMO_ID,"");
    }

    public boolean isPromoEntered() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, false);
    }
}
