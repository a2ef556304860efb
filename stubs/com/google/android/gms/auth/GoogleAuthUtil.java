package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for com.google.android.gms.auth.GoogleAuthUtil (play-services-auth-base). The served
 * library asks Google Play services for the token, which this machine does not have; like the
 * Google Sign-In stand-in, this one works with the device's accounts through AccountManager.
 */
public final class GoogleAuthUtil {
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() {
    }

    /**
     * An OAuth2 token of the Google account accountName for scope ("oauth2:" and the scopes).
     * Throws UserRecoverableAuthException while the user has not granted the scope to the app.
     */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("BadUsername");
        }
        Account account = new Account(accountName, GOOGLE_ACCOUNT_TYPE);
        String token;
        try {
            token = AccountManager.get(context).blockingGetAuthToken(account, scope, true);
        } catch (OperationCanceledException e) {
            throw new GoogleAuthException("ServiceDisabled");
        } catch (AuthenticatorException e) {
            throw new GoogleAuthException(String.valueOf(e.getMessage()));
        }
        // Unlike Play services, whose UserRecoverableAuthException carries an intent to start,
        // this one has none, so getIntent gives null and the user must act on AccountManager's
        // notification.
        if (token == null) {
            // AccountManager returns null when the user has to act first (it posts a notification).
            throw new UserRecoverableAuthException("NeedPermission", null);
        }
        return token;
    }
}
