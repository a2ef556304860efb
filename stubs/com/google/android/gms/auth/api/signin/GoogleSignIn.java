package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's entry point (com.google.android.gms:play-services-auth), which no
 * registry serves. Signing in is choosing one of the device's Google accounts through the system's
 * account chooser (the client's sign-in intent); the chosen account is kept in the app's
 * preferences, so none is signed in until one was chosen.
 */
public final class GoogleSignIn {
    // GoogleSignInStatusCodes.SIGN_IN_CANCELLED
    private static final int SIGN_IN_CANCELLED = 12501;
    private static final String PREFS = "google_sign_in";
    private static final String KEY_NAME = "account_name";
    private static final String KEY_TYPE = "account_type";

    /** The application of the last client made, where a chosen account is kept. */
    static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = prefs.getString(KEY_NAME, null);
        return name == null ? null
                : GoogleSignInAccount.fromAccount(new Account(name, prefs.getString(KEY_TYPE, "com.google")));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // The options are ignored here, unlike Google Sign-In, which requests the scopes and
        // account data they name.
        appContext = context.getApplicationContext();
        return new GoogleSignInClient();
    }

    /** Reads the account chosen through the sign-in intent and keeps it as the signed-in one. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data != null ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "No account chosen")));
        }
        String type = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        Account account = new Account(name, type != null ? type : "com.google");
        // If no client was made in this process, the account is returned but not kept, unlike
        // Google Sign-In, which keeps it.
        if (appContext != null) {
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_NAME, account.name).putString(KEY_TYPE, account.type).apply();
        }
        return Tasks.forResult(GoogleSignInAccount.fromAccount(account));
    }
}
