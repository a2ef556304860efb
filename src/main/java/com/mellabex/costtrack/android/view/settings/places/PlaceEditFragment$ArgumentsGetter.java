/*
 * Supplies the Bundle that NavArgsLazy parses into PlaceEditArgs for the place edit screen. It
 * reads the captured fragment's arguments each time it is invoked, so it must not run before those
 * arguments are set.
 */
package com.mellabex.costtrack.android.view.settings.places;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import unnamed.GeoTagMigration;
import kotlin.jvm.internal.Lambda;

public final class PlaceEditFragment$ArgumentsGetter extends Lambda implements Function0 {
    public final Fragment $this_navArgs;

    public PlaceEditFragment$ArgumentsGetter(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.$this_navArgs;
        Bundle arguments = fragment.getArguments();
        // Arguments cannot be parsed without a bundle, so a fragment made without arguments fails
        // here with its own description in the message.
        if (arguments == null) {
            throw new IllegalStateException(GeoTagMigration.concatWithFragment("Fragment ", fragment, " has null arguments"));
        } else {
            return arguments;
        }
    }
}
