package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.AmountFormatter;
import unnamed.CurrencyRepository;
import unnamed.Formatter2;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Reflection;
import unnamed.SheetBalanceService;
import unnamed.SettingsPrefs;
import unnamed.TransactionScope;

/**
 * Builds a new Formatter2 on each factory lookup from four types resolved in the scope; nothing
 * from the call's argument is used.
 */
public final class RecordDefinitionFactory extends FunctionBase implements Function2 {
    public static final RecordDefinitionFactory INSTANCE = new RecordDefinitionFactory();

    public RecordDefinitionFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$factory = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The arguments go to the constructor in this order, so any change to the Formatter2
        // constructor's parameter order must be made here too.
        return new Formatter2(
                (SheetBalanceService) $this$factory.get(null, Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null),
                (AmountFormatter) $this$factory.get(null, Reflection.getOrCreateKotlinClass(AmountFormatter.class), null),
                (CurrencyRepository) $this$factory.get(null, Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null),
                (SettingsPrefs) $this$factory.get(null, Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null));
    }
}
