package com.mellabex.costtrack.android.view.recordadd;

import androidx.fragment.app.Fragment;

import unnamed.AsyncBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.SheetState;
import unnamed.TypeRef;
import unnamed.ValueSupplier;

public final class SheetStateProvider extends Lambda implements ValueSupplier {

    /**
     * Returns the SheetState view model scoped to the navigation graph that navGraphProvider
     * supplies, so fragments in that graph share one instance. The fragment must already be
     * attached to its navigation controller when this is called.
     */
    @Override
    public final Object get() {
        TypeRef viewModelClass = Reflection.getOrCreateKotlinClass(SheetState.class);
        ValueSupplier navGraphProvider = this.navGraphProvider;
        return AsyncBuilder.getNavGraphViewModel(this.fragment, viewModelClass, navGraphProvider);
    }

    public final Fragment fragment;

    public final ValueSupplier navGraphProvider;

    public SheetStateProvider(Fragment fragment, NavGraphProvider navGraphProvider) {
        super(0);
        this.fragment = fragment;
        this.navGraphProvider = navGraphProvider;
    }
}
