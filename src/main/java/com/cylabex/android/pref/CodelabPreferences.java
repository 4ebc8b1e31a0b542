/*
 * Holds preference key names as string constants.
 */
package com.cylabex.android.pref;

public class CodelabPreferences {

    // Firebase Instance ID Token
    public static final String INSTANCE_ID_TOKEN_RETRIEVED =  "iid_token_retrieved";

    public static final String FRIENDLY_MSG_LENGTH = "friendly_msg_length";
}
