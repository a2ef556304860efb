/*
 * Looks up the SheetBalanceService registered in Koin each time it is invoked, reaching Koin
 * through the given ComponentCallbacks. SheetInfoFragment wraps it in a Lazy, so the lookup
 * happens once per fragment instance.
 */
package com.mellabex.costtrack.android.view.recordadd;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import unnamed.SheetBalanceService;
import kotlin.jvm.functions.Function0;

public final class SheetInfoComponentSupplier extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public SheetInfoComponentSupplier(ComponentCallbacks callbacks) {
        super(0);

        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null);
    }
}
