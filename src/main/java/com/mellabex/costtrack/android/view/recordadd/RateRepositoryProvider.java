package com.mellabex.costtrack.android.view.recordadd;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;
import unnamed.TrackerRepository;
import unnamed.ValueSupplier;

public final class RateRepositoryProvider extends Lambda implements ValueSupplier {

    @Override
    public final Object get() {
        // Resolves the TrackerRepository from the component's dependency container the first time
        // the lazy value is read.
        return Logger3.getContainer(this.component).scope.resolve(null, Reflection.getOrCreateKotlinClass(TrackerRepository.class), null);
    }

    public final ComponentCallbacks component;

    public RateRepositoryProvider(ComponentCallbacks component) {
        super(0);
        this.component = component;
    }
}
