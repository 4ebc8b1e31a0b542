package com.google.android.gms.appinvite;

import android.content.Intent;

/**
 * Stand-in for Google's app invites (not served here): the built intent carries the invitation's
 * title, message and call to action; the sender's result carries the ids of the invitations sent.
 */
public class AppInviteInvitation {

    public static String[] getInvitationIds(int resultCode, Intent result) {
        return result.getStringArrayExtra("ids");
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

        public IntentBuilder(CharSequence title) {
            intent.putExtra("title", title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra("message", message);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToActionText) {
            intent.putExtra("callToActionText", callToActionText);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
