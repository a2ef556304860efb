/*
 * Koin definition that constructs a ReportInteractor from a Locale2 and a SheetBalanceService
 * resolved from the calling scope, with the parameter object only null-checked.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.Locale2;
import unnamed.ReportInteractor;
import unnamed.SheetBalanceService;

public final class ReportInteractorFactoryDefinition extends Lambda implements Function2 {
    /**
     * One instance is shared by every call because the class keeps no state.
     */
    public static final ReportInteractorFactoryDefinition INSTANCE = new ReportInteractorFactoryDefinition();

    public ReportInteractorFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$factory = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Locale2 is looked up first, then SheetBalanceService. The resulting interactor is what
        // the report list and report item view model definitions resolve by class.
        return new ReportInteractor((Locale2) $this$factory.get(Reflection.getOrCreateKotlinClass(Locale2.class), null, null), (SheetBalanceService) $this$factory.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null));
    }
}
