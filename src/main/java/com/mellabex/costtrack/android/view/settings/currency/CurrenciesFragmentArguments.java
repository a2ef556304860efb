/*
 * Supplies CurrenciesFragment's NavArgsLazy with the fragment's argument Bundle: invoke returns
 * getArguments() as it is.
 */
package com.mellabex.costtrack.android.view.settings.currency;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrenciesFragmentArguments extends Lambda implements Function0 {
    public final Fragment fragment;

    public CurrenciesFragmentArguments(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // Missing arguments throw IllegalStateException naming the fragment, so reading args fails
        // at once.
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        } else {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }
}
