/*
 * When invoked, gets a BudgetViewBinder from the Koin container reached through the given
 * component. Passed to a lazy delegate, it delays that lookup until the binder is first used
 * rather than at construction.
 */
package com.mellabex.costtrack.android.view.recordadd;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import unnamed.BudgetViewBinder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class BudgetHelperProvider extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.component).get(Reflection.getOrCreateKotlinClass(BudgetViewBinder.class), null, null);
    }

    public final ComponentCallbacks component;

    public BudgetHelperProvider(ComponentCallbacks component) {
        super(0);
        this.component = component;
    }
}
