/*
 * When invoked, gets a TrackerRepository from the Koin container reached through the given
 * component. Passed to a lazy delegate, it delays that lookup until the repository is first used
 * rather than at construction.
 */
package com.mellabex.costtrack.android.view.recordadd;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import unnamed.TrackerRepository;
import kotlin.jvm.functions.Function0;

public final class RateRepositoryProvider extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.component).get(Reflection.getOrCreateKotlinClass(TrackerRepository.class), null, null);
    }

    public final ComponentCallbacks component;

    public RateRepositoryProvider(ComponentCallbacks component) {
        super(0);
        this.component = component;
    }
}
