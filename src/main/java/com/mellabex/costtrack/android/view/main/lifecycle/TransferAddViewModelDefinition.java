/*
 * Koin definition for a TransferAddViewModel that takes four values from the caller's parameters
 * by position and three collaborators from the calling scope. The parameters are read before the
 * scope lookups, so bad caller input fails ahead of dependency resolution.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CurrencyRepository;
import unnamed.RecordRepository;
import unnamed.SheetBalanceService;
import unnamed.TransferAddViewModel;

public final class TransferAddViewModelDefinition extends Lambda implements Function2 {
    public static final TransferAddViewModelDefinition INSTANCE = new TransferAddViewModelDefinition();

    public TransferAddViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$viewModel = (Scope) transactionScope;
        DefinitionParameters params = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Expected positions are: 0 and 1 Strings, 2 any Number narrowed with intValue, and 3 a
        // TransferInfo. A Long of 3000000000 at position 2 would wrap to -1294967296. A null at
        // position 2 fails on the intValue call, while nulls at the other positions pass their
        // casts.
        return new TransferAddViewModel((String) params.get(0), (String) params.get(1),
                ((Number) params.get(2)).intValue(), (TransferAddFragment.TransferInfo) params.get(3),
                (SheetBalanceService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null),
                (RecordRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null),
                (CurrencyRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null));
    }
}
