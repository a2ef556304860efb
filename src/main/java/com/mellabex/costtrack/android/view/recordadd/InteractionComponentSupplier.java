/*
 * Looks up the RealmHolder registered in Koin each time it is invoked, reaching Koin through the
 * given ComponentCallbacks. InteractionComponentFragment wraps this in a Lazy, so the lookup
 * happens once per fragment.
 */
package com.mellabex.costtrack.android.view.recordadd;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import unnamed.RealmHolder;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class InteractionComponentSupplier extends Lambda implements Function0 {

    public final ComponentCallbacks callbacks;

    public InteractionComponentSupplier(ComponentCallbacks callbacks) {
        super(0);

        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(RealmHolder.class), null, null);
    }
}
