package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.ComponentCallbacks;

import unnamed.SheetOrderController;
import unnamed.dc0;
import unnamed.fs0;
import unnamed.nn0;
import unnamed.vs0;
import unnamed.zm1;

/**
 * Supplies the lazy controller in App by resolving SheetOrderController from the running
 * container; calling it before the container has started fails.
 */
public final class ControllerFactory extends vs0 implements dc0 {
    public final ComponentCallbacks callbacks;

    public ControllerFactory(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final Object b() {
        fs0 koin = nn0.x(callbacks);
        return koin.c.b(null, zm1.a(SheetOrderController.class), null);
    }
}
