/*
 * Supplies the value behind App's controllerLazy. On invoke it fetches the SheetOrderController
 * single from the container reachable through the given callbacks, which for App is the global one
 * once startKoin has run. Every call does a fresh lookup; caching comes only from the Lazy
 * wrapping it.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;

import unnamed.SheetOrderController;

public final class ControllerFactory extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public ControllerFactory(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        Koin koin = ComponentCallbackExtKt.getKoin(callbacks);
        return koin.get(Reflection.getOrCreateKotlinClass(SheetOrderController.class), null, null);
    }
}
