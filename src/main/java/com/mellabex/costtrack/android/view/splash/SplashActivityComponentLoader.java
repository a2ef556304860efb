package com.mellabex.costtrack.android.view.splash;

import android.content.ComponentCallbacks;

import unnamed.AppComponent;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;
import unnamed.ValueSupplier;

/**
 * Gets the app component from the Koin registry the first time the activity's lazy holder is read.
 */
public final class SplashActivityComponentLoader extends Lambda implements ValueSupplier {
    public final ComponentCallbacks owner;

    public SplashActivityComponentLoader(ComponentCallbacks owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return Logger3.getKoin(owner).registry.get(null, Reflection.getOrCreateKotlinClass(AppComponent.class), null);
    }
}
