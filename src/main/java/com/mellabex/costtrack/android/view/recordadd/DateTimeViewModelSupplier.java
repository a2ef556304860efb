package com.mellabex.costtrack.android.view.recordadd;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.SheetState;
import unnamed.ValueSupplier;
import unnamed.ViewModelResolver;

/**
 * Builds SheetState scoped to the nav graph. Every fragment in that graph therefore shares one
 * instance.
 */
public final class DateTimeViewModelSupplier extends Lambda implements ValueSupplier {

    public final Fragment fragment;

    public final ValueSupplier navGraphSupplier;

    public DateTimeViewModelSupplier(Fragment fragment, DateTimeNavGraphSupplier navGraphSupplier) {
        super(0);

        this.fragment = fragment;
        this.navGraphSupplier = navGraphSupplier;
    }

    @Override
    public final Object invoke() {
        return ViewModelResolver.resolve(this.fragment, Reflection.getOrCreateKotlinClass(SheetState.class), this.navGraphSupplier);
    }
}
