package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.AmountFormatter;
import unnamed.CurrencyRepository;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Gateway;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.RealmProvider;
import unnamed.Reflection;
import unnamed.ResourceProvider;
import unnamed.SharedStateRepository;
import unnamed.SheetBalanceService;
import unnamed.SheetOverviewViewModel;
import unnamed.SettingsPrefs;
import unnamed.TransactionScope;

/**
 * Sheet overview view model; the call's argument is checked but never read.
 */
public final class SheetOverviewViewModelDefinition extends FunctionBase implements Function2 {
    public static final SheetOverviewViewModelDefinition INSTANCE = new SheetOverviewViewModelDefinition();

    public SheetOverviewViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$viewModel = (TransactionScope) transactionScope;
        LambdaArgument params = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The argument is checked under the name "it", unlike the destructured parameters
        // elsewhere, because no elements are read from it.
        Intrinsics.checkNotNullParameter(params, "it");
        SheetBalanceService sheetBalanceService =
                (SheetBalanceService) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null);
        CurrencyRepository currencyRepository =
                (CurrencyRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null);
        Gateway gateway = (Gateway) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(Gateway.class), null);
        AmountFormatter amountFormatter =
                (AmountFormatter) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(AmountFormatter.class), null);
        SettingsPrefs settingsPrefs =
                (SettingsPrefs) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null);
        ResourceProvider resourceProvider =
                (ResourceProvider) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null);
        SharedStateRepository sharedStateRepository =
                (SharedStateRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SharedStateRepository.class), null);
        RealmProvider realmProvider =
                (RealmProvider) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(RealmProvider.class), null);
        // realmProvider is passed before sharedStateRepository, the reverse of the lookup order
        // above.
        return new SheetOverviewViewModel(sheetBalanceService, currencyRepository, gateway, amountFormatter,
                settingsPrefs, resourceProvider, realmProvider, sharedStateRepository);
    }
}
