package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;

import unnamed.CurrencyRepository;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.RecordRepository;
import unnamed.Reflection;
import unnamed.SheetBalanceService;
import unnamed.TransactionScope;
import unnamed.TransferAddViewModel;

/**
 * Builds TransferAddViewModel from four values passed with the call plus three services looked up
 * in the scope.
 */
public final class TransferAddViewModelDefinition extends FunctionBase implements Function2 {
    public static final TransferAddViewModelDefinition INSTANCE = new TransferAddViewModelDefinition();

    public TransferAddViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$viewModel = (TransactionScope) transactionScope;
        LambdaArgument params = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The message names a destructured parameter, so a null argument fails here with that name
        // before any element is read.
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Elements 0 and 1 must be Strings, element 2 any Number (truncated by intValue), element
        // 3 a TransferInfo; passing fewer elements or other types fails at the cast.
        return new TransferAddViewModel((String) params.elementAt(0), (String) params.elementAt(1),
                ((Number) params.elementAt(2)).intValue(), (TransferAddFragment.TransferInfo) params.elementAt(3),
                (SheetBalanceService) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null),
                (RecordRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(RecordRepository.class), null),
                (CurrencyRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null));
    }
}
