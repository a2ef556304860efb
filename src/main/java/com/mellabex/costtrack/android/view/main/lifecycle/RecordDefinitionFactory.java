/*
 * Koin definition that builds a Formatter2 from a SheetBalanceService, AmountFormatter,
 * CurrencyRepository and SettingsPrefs, each resolved from the calling scope by class alone.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.AmountFormatter;
import unnamed.CurrencyRepository;
import unnamed.Formatter2;
import unnamed.SettingsPrefs;
import unnamed.SheetBalanceService;

public final class RecordDefinitionFactory extends Lambda implements Function2 {
    /**
     * The class has no fields, so reusing this one instance across resolutions carries no state
     * between calls.
     */
    public static final RecordDefinitionFactory INSTANCE = new RecordDefinitionFactory();

    public RecordDefinitionFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$factory = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are resolved left to right in constructor order, so a missing
        // SheetBalanceService stops the call before the other three lookups. The AmountFormatter
        // and CurrencyRepository come from their own definitions, such as the Context-backed
        // formatter here.
        return new Formatter2(
                (SheetBalanceService) $this$factory.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null),
                (AmountFormatter) $this$factory.get(Reflection.getOrCreateKotlinClass(AmountFormatter.class), null, null),
                (CurrencyRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null),
                (SettingsPrefs) $this$factory.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null));
    }
}
