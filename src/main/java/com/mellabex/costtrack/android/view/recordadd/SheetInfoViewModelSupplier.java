package com.mellabex.costtrack.android.view.recordadd;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.SheetState;
import unnamed.ValueSupplier;
import unnamed.ViewModelResolver;

/**
 * Resolves SheetState on the nav-graph entry, so it shares one instance with the other fragments
 * in the same graph.
 */
public final class SheetInfoViewModelSupplier extends Lambda implements ValueSupplier {

    public final Fragment fragment;

    public final ValueSupplier navGraphSupplier;

    public SheetInfoViewModelSupplier(Fragment fragment, SheetInfoNavGraphSupplier navGraphSupplier) {
        super(0);

        this.fragment = fragment;
        this.navGraphSupplier = navGraphSupplier;
    }

    @Override
    public final Object invoke() {
        return ViewModelResolver.resolve(this.fragment, Reflection.getOrCreateKotlinClass(SheetState.class), this.navGraphSupplier);
    }
}
