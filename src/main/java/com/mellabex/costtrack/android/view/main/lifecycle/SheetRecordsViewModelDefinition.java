package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.AmountFormatter;
import unnamed.CurrencyRepository;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Gateway;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Preferences;
import unnamed.Reflection;
import unnamed.ResourceProvider;
import unnamed.SettingsRepository;
import unnamed.SharedStateRepository;
import unnamed.SheetBalanceService;
import unnamed.SheetRecordsService;
import unnamed.SheetRecordsViewModel;
import unnamed.TransactionScope;

/**
 * Builds SheetRecordsViewModel for one sheet; the id is the first element of the call's arguments
 * and the other nine dependencies come from the scope.
 */
public final class SheetRecordsViewModelDefinition extends FunctionBase implements Function2 {
    public static final SheetRecordsViewModelDefinition INSTANCE = new SheetRecordsViewModelDefinition();

    public SheetRecordsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$viewModel = (TransactionScope) transactionScope;
        LambdaArgument params = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The id is taken as the first element; a missing element or a non-String fails here,
        // before any service is looked up.
        String sheetId = (String) params.elementAt(0);
        // Each dependency is held in a local first, so lookups run in this order even though the
        // constructor takes them in a different order.
        SheetBalanceService sheetBalanceService =
                (SheetBalanceService) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null);
        CurrencyRepository currencyRepository =
                (CurrencyRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null);
        SettingsRepository settingsRepository =
                (SettingsRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SettingsRepository.class), null);
        AmountFormatter amountFormatter =
                (AmountFormatter) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(AmountFormatter.class), null);
        ResourceProvider resourceProvider =
                (ResourceProvider) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null);
        SheetRecordsService sheetRecordsService =
                (SheetRecordsService) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SheetRecordsService.class), null);
        Preferences preferences =
                (Preferences) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(Preferences.class), null);
        SharedStateRepository sharedStateRepository =
                (SharedStateRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SharedStateRepository.class), null);
        Gateway gateway = (Gateway) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(Gateway.class), null);
        // Constructor order differs from the lookup order: preferences comes before
        // sheetRecordsService and gateway before sharedStateRepository, so check it against the
        // constructor when editing.
        return new SheetRecordsViewModel(sheetId, sheetBalanceService, currencyRepository, settingsRepository,
                amountFormatter, resourceProvider, preferences, sheetRecordsService, gateway, sharedStateRepository);
    }
}
