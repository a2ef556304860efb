/*
 * Turns a currency update broadcast into one callback call: onReceive reads the boolean result
 * extra and calls onUpdateSucceeded when it is true, onUpdateFailed otherwise. The callback is
 * fixed at construction and must not be null.
 */
package com.mellabex.costtrack.android.view.settings.currency;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CurrencyUpdateCallback;

/**
 * Passes the result of a currency update broadcast on to the callback.
 */
public final class CurrencyUpdateBroadcastReceiver extends BroadcastReceiver {

    public final CurrencyUpdateCallback callback;

    public CurrencyUpdateBroadcastReceiver(@NonNull CurrencyUpdateCallback callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public final void onReceive(@Nullable Context context, @Nullable Intent intent) {
        // A null intent or an intent without the extra counts as false, so both end in
        // onUpdateFailed.
        boolean result = intent != null ? intent.getBooleanExtra("com.mellabex.costtrack.android.view.settings.currency.ARG_RESULT", false) : false;
        CurrencyUpdateCallback callback = this.callback;
        if (result) {
            callback.onUpdateSucceeded();
        } else {
            callback.onUpdateFailed();
        }

    }
}
