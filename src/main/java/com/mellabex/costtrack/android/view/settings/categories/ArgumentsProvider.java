/*
 * Supplies a fragment's argument bundle on demand as a no-argument function, so lazy
 * navigation-argument readers get a non-null bundle or an IllegalStateException when the fragment
 * has no arguments.
 */
package com.mellabex.costtrack.android.view.settings.categories;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null)
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        return arguments;
    }
}
