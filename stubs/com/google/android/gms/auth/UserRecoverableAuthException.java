package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Stand-in for com.google.android.gms.auth.UserRecoverableAuthException (play-services-auth-base),
 * kept beside the GoogleAuthUtil stand-in: the user must act first (grant access, choose an
 * account), through the intent where there is one.
 */
public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /** A copy of the intent that lets the user act, or null. */
    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
