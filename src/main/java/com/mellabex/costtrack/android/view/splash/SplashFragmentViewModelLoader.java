package com.mellabex.costtrack.android.view.splash;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;
import unnamed.SheetBalanceService;
import unnamed.ValueSupplier;

/**
 * Gets the balance service from the Koin registry the first time the splash fragment reads its
 * lazy holder.
 */
public final class SplashFragmentViewModelLoader extends Lambda implements ValueSupplier {
    public final ComponentCallbacks owner;

    public SplashFragmentViewModelLoader(ComponentCallbacks owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return Logger3.getKoin(owner).registry.get(null, Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null);
    }
}
