package com.mellabex.costtrack.android.view.linechart;

import unnamed.ValueSupplier;
import unnamed.ChartViewModel;
import unnamed.ViewModelResolver;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import unnamed.LifecycleOwner;
import kotlin.jvm.internal.Reflection;

/*
 * Lazily resolves the chart view model for the given owner.
 */
public final class ViewModelInitializer extends Lambda implements ValueSupplier {

    public final LifecycleOwner owner;

    /**
     * Resolved on first use of the holding lazy value, not at construction, since the owner may
     * not yet be ready.
     */
    @Override
    public final Object invoke() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChartViewModel.class);
        return ViewModelResolver.z(this.owner, viewModelClass, null);
    }

    /**
     * The owner also scopes the view model, so fragments with the same owner share one instance.
     */
    public ViewModelInitializer(LifecycleOwner lifecycleOwner) {
        super(0);
        this.owner = lifecycleOwner;
    }
}
