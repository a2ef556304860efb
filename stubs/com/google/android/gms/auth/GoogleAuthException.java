package com.google.android.gms.auth;

/**
 * Stand-in for com.google.android.gms.auth.GoogleAuthException (play-services-auth-base), kept
 * beside the GoogleAuthUtil stand-in: a failure to get an OAuth2 token.
 */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
