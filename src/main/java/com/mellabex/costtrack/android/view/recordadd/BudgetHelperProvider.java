package com.mellabex.costtrack.android.view.recordadd;

import android.content.ComponentCallbacks;

import unnamed.BudgetViewBinder;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;
import unnamed.ValueSupplier;

public final class BudgetHelperProvider extends Lambda implements ValueSupplier {

    @Override
    public final Object get() {
        // Resolves the BudgetViewBinder from the component's dependency container the first time
        // the lazy value is read.
        return Logger3.getContainer(this.component).scope.resolve(null, Reflection.getOrCreateKotlinClass(BudgetViewBinder.class), null);
    }

    public final ComponentCallbacks component;

    public BudgetHelperProvider(ComponentCallbacks component) {
        super(0);
        this.component = component;
    }
}
