/*
 * Koin definition that builds an ApplicationViewModel around the Application resolved from the
 * calling scope; the parameter object is only null-checked.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.app.Application;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.ApplicationViewModel;

public final class ApplicationViewModelDefinition extends Lambda implements Function2 {
    /**
     * The class keeps no state, so this one shared instance can serve as the definition for every
     * resolution.
     */
    public static final ApplicationViewModelDefinition INSTANCE = new ApplicationViewModelDefinition();

    public ApplicationViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$viewModel = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Application is looked up by class with no qualifier and no parameters; if the scope
        // has no Application definition, Koin fails here and no view model is created.
        return new ApplicationViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}
