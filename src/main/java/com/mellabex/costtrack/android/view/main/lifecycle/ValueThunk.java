package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParametersKt;

import unnamed.ChartParams;

/**
 * Deferred supplier of Koin parameters: they are built from source only when invoked, and on every
 * call.
 */
public final class ValueThunk extends Lambda implements Function0 {
    public final ChartParams source;

    public ValueThunk(ChartParams chartParams) {
        super(0);
        this.source = chartParams;
    }

    @Override
    public final Object invoke() {
        // Each call creates anew; nothing is cached.
        return DefinitionParametersKt.parametersOf(this.source);
    }
}
