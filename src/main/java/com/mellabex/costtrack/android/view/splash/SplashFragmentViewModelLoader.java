/*
 * Runs as the initializer for SplashFragment's lazy holder: on the first read it fetches the
 * SheetBalanceService registered in Koin for the owner and returns it untyped for the caller to
 * cast.
 */
package com.mellabex.costtrack.android.view.splash;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import unnamed.SheetBalanceService;
import kotlin.jvm.functions.Function0;

public final class SplashFragmentViewModelLoader extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    public SplashFragmentViewModelLoader(ComponentCallbacks owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null);
    }
}
