/*
 * Builds a new SheetState for a Koin viewModel definition and takes nothing from the scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import unnamed.SheetState;

/**
 * Creates a SheetState for the Koin viewModel definition.
 */
public final class EmptyViewModelFactory extends Lambda implements Function2 {

    public static final EmptyViewModelFactory INSTANCE = new EmptyViewModelFactory();

    public EmptyViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Both invoke arguments, the scope and the parameters, are ignored.
        return new SheetState();
    }
}
