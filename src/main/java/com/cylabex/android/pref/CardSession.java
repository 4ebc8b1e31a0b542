/*
 * Stores one card number in the private card-number preferences file, committing each write
 * synchronously and reading back an empty string when none was saved.
 */
package com.cylabex.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class CardSession {

    private static final String PREF_NAME = "card-number";

    private static final String CARD = "card";

    int PRIVATE_MODE = Context.MODE_PRIVATE;
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public CardSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setCardNumber(String card) {
        editor.putString(CARD, card);
        // commit() writes before returning, so a read right after sees the value.
        editor.commit();
    }

    public String getCardNumber(){
        return pref.getString(CARD,"");
    }
}
