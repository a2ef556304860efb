/*
 * Returns a fragment's arguments Bundle on demand, so that a NavArgsLazy can build its navigation
 * arguments from it.
 */
package com.mellabex.costtrack.android.view.csvimport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.GeoTagMigration;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment target = this.fragment;
        Bundle arguments = target.getArguments();
        // A fragment started without arguments fails here with an IllegalStateException whose
        // message is built from the fragment and the suffix, instead of handing null to the
        // argument parser.
        if (arguments == null) {
            String suffix = " has null arguments";
            throw new IllegalStateException(GeoTagMigration.concatWithFragment("Fragment ", target, suffix));
        } else {
            Bundle bundle = arguments;
            return bundle;
        }
    }
}
