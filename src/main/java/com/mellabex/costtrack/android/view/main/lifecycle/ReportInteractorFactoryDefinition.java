package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Locale2;
import unnamed.Reflection;
import unnamed.ReportInteractor;
import unnamed.SheetBalanceService;
import unnamed.TransactionScope;

/**
 * Factory for ReportInteractor from Locale2 and SheetBalanceService; a new one is built per
 * lookup.
 */
public final class ReportInteractorFactoryDefinition extends FunctionBase implements Function2 {
    public static final ReportInteractorFactoryDefinition INSTANCE = new ReportInteractorFactoryDefinition();

    public ReportInteractorFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$factory = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Locale2 is looked up by type, so whichever binding the scope holds is used.
        return new ReportInteractor((Locale2) $this$factory.get(null, Reflection.getOrCreateKotlinClass(Locale2.class),
                null), (SheetBalanceService) $this$factory.get(null,
                Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null));
    }
}
