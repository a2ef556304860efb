package com.mellabex.costtrack.android.view.recordadd;

import android.content.ComponentCallbacks;

import unnamed.DependencyLookup;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.SheetBalanceService;
import unnamed.ValueSupplier;

/**
 * Fetches SheetBalanceService from the container attached to the given component, with no
 * qualifier and no parameters.
 */
public final class SheetInfoComponentSupplier extends Lambda implements ValueSupplier {

    public final ComponentCallbacks callbacks;

    public SheetInfoComponentSupplier(ComponentCallbacks callbacks) {
        super(0);

        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return DependencyLookup.container(this.callbacks).c.b(null, Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null);
    }
}
