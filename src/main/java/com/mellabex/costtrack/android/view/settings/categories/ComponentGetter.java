/*
 * Looks up a BudgetViewBinder in the Koin container reached through the given ComponentCallbacks,
 * with no qualifier or parameters. Wrapping the lookup as a no-argument function lets it back a
 * lazy property, so the lookup waits until first use.
 */
package com.mellabex.costtrack.android.view.settings.categories;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import unnamed.BudgetViewBinder;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComponentGetter extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public ComponentGetter(ComponentCallbacks delegate) {
        super(0);
        this.callbacks = delegate;
    }

    @Override
    public Object invoke() {
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(BudgetViewBinder.class), null, null);
    }
}
