package com.mellabex.costtrack.android.view.splash;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import unnamed.RealmHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

/**
 * Gets the app component (the RealmHolder) from the Koin registry the first time the activity's
 * lazy holder is read.
 */
public final class SplashActivityComponentLoader extends Lambda implements Function0 {
    public final ComponentCallbacks owner;

    public SplashActivityComponentLoader(ComponentCallbacks owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(owner).get(Reflection.getOrCreateKotlinClass(RealmHolder.class), null, null);
    }
}
