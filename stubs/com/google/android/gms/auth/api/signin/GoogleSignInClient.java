package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

/**
 * Stand-in for Google Sign-In's client (com.google.android.gms:play-services-auth), which no
 * registry serves: its sign-in intent is the system's chooser of the device's Google accounts.
 */
public final class GoogleSignInClient {
    GoogleSignInClient() {
    }

    @SuppressWarnings("deprecation")
    public Intent getSignInIntent() {
        // The older form is used because minSdk is 21.
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false,
                null, null, null, null);
    }
}
