/*
 * Resolves the SheetState view model through Koin, using the wrapped nav-graph supplier as its
 * owner. It gets the same graph-scoped owner as the date-time chooser. SheetInfoFragment wraps
 * this in a Lazy, so resolution waits until first use.
 */
package com.mellabex.costtrack.android.view.recordadd;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import unnamed.SheetState;
import kotlin.jvm.functions.Function0;

public final class SheetInfoViewModelSupplier extends Lambda implements Function0 {

    public final Fragment fragment;

    public final Function0 navGraphSupplier;

    public SheetInfoViewModelSupplier(Fragment fragment, SheetInfoNavGraphSupplier navGraphSupplier) {
        super(0);

        this.fragment = fragment;
        this.navGraphSupplier = navGraphSupplier;
    }

    @Override
    public final Object invoke() {
        return FragmentExtKt.getViewModel(this.fragment, null, null, this.navGraphSupplier, Reflection.getOrCreateKotlinClass(SheetState.class), null);
    }
}
