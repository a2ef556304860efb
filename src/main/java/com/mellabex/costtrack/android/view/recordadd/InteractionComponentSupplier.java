package com.mellabex.costtrack.android.view.recordadd;

import android.content.ComponentCallbacks;

import unnamed.DependencyLookup;
import kotlin.jvm.internal.Lambda;
import unnamed.RealmHolder;
import kotlin.jvm.internal.Reflection;
import unnamed.ValueSupplier;

/**
 * Fetches the RealmHolder from the dependency container attached to the given component, with no
 * qualifier and no parameters.
 */
public final class InteractionComponentSupplier extends Lambda implements ValueSupplier {

    public final ComponentCallbacks callbacks;

    public InteractionComponentSupplier(ComponentCallbacks callbacks) {
        super(0);

        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return DependencyLookup.container(this.callbacks).c.b(null, Reflection.getOrCreateKotlinClass(RealmHolder.class), null);
    }
}
