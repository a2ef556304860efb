package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ChartParams;
import unnamed.FunctionBase;
import unnamed.StorageDirs;
import unnamed.ValueSupplier;

/**
 * Deferred supplier: the value is built from source only when get is called, and on every call.
 */
public final class ValueThunk extends FunctionBase implements ValueSupplier {
    public final ChartParams source;

    public ValueThunk(ChartParams chartParams) {
        super(0);
        this.source = chartParams;
    }

    @Override
    public final Object get() {
        // Each call creates anew; nothing is cached.
        return StorageDirs.create(this.source);
    }
}
