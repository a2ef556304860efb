package com.mellabex.costtrack.android.view.group.view;

import kotlin.jvm.internal.Lambda;
import unnamed.GroupsViewModel;
import kotlin.reflect.KClass;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;
import unnamed.StoreOwner;
import unnamed.ValueSupplier;

// Resolves the GroupsViewModel for the given owner.
public final class ViewModelLazyProvider extends Lambda implements ValueSupplier {
    /**
     * Owner whose view model store holds the GroupsViewModel.
     */
    public final StoreOwner owner;

    public ViewModelLazyProvider(StoreOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object get() {
        KClass kClass = Reflection.getOrCreateKotlinClass(GroupsViewModel.class);
        return Logger3.getViewModel(owner, kClass, null);
    }
}
