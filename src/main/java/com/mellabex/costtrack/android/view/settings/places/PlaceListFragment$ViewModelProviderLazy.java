package com.mellabex.costtrack.android.view.settings.places;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.LifecycleOwner;
import unnamed.Logger3;
import unnamed.PlaceListViewModel;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PlaceListViewModel for the owner without extra creation arguments.
 */
public final class PlaceListFragment$ViewModelProviderLazy extends Lambda implements Function0 {
    public final LifecycleOwner $this_navGraphViewModels;

    public PlaceListFragment$ViewModelProviderLazy(LifecycleOwner owner) {
        super(0);
        this.$this_navGraphViewModels = owner;
    }

    @Override
    public final Object invoke() {
        // The null third argument means no nav args mapper is given, unlike in the edit screen.
        return Logger3.resolveViewModel(this.$this_navGraphViewModels, Reflection.getOrCreateKotlinClass(PlaceListViewModel.class), null);
    }
}
