package com.mellabex.costtrack.android.view.settings.categories;

import android.content.ComponentCallbacks;

import unnamed.BudgetViewBinder;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;
import unnamed.ValueSupplier;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the BudgetViewBinder from the Koin scope tied to the given component; it runs when the
 * lazy binder is first read.
 */
public final class ComponentGetter extends Lambda implements ValueSupplier {
    public final ComponentCallbacks callbacks;

    public ComponentGetter(ComponentCallbacks delegate) {
        super(0);
        this.callbacks = delegate;
    }

    @Override
    public Object invoke() {
        return Logger3.koinOf(callbacks).scope.get(null, Reflection.getOrCreateKotlinClass(BudgetViewBinder.class), null);
    }
}
