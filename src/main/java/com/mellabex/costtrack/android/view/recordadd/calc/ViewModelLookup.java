package com.mellabex.costtrack.android.view.recordadd.calc;

import androidx.fragment.app.Fragment;

import unnamed.CoroutineLauncher;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.SheetState;
import unnamed.ValueSupplier;

public final class ViewModelLookup extends Lambda implements ValueSupplier
{
    @Override
    public final Object get() {
        // Creates or reuses the SheetState view model, with the navigation graph entry from lookup
        // as its store owner.
        return CoroutineLauncher.createViewModel(
                (Fragment) this.fragment, Reflection.getOrCreateKotlinClass(SheetState.class),
                (ValueSupplier)this.lookup);
    }

    public ViewModelLookup(final Fragment fragment, final NavControllerLookup lookup) {
        super(0);
        this.fragment = fragment;
        this.lookup = lookup;
    }

    public final Fragment fragment;

    public final ValueSupplier lookup;
}
