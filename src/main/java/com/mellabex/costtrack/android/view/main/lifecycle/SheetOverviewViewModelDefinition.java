/*
 * Koin definition that gathers eight collaborators from the calling scope into a
 * SheetsListViewModel. Each lookup is by class, with no qualifier or parameters, and they run in
 * the written order, so the first type without a definition aborts the call and the remaining
 * lookups never happen. The lookup order differs from the constructor's, so each value is held in
 * a named local before the constructor call.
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
import unnamed.Gateway;
import unnamed.RealmProvider;
import unnamed.ResourceProvider;
import unnamed.SettingsPrefs;
import unnamed.SharedStateRepository;
import unnamed.SheetBalanceService;
import unnamed.SheetsListViewModel;

/**
 * View model of the sheets list (home screen); the call's argument is checked but never read.
 */
public final class SheetOverviewViewModelDefinition extends Lambda implements Function2 {
    /**
     * One stateless shared instance is reused for every resolution.
     */
    public static final SheetOverviewViewModelDefinition INSTANCE = new SheetOverviewViewModelDefinition();

    public SheetOverviewViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$viewModel = (Scope) transactionScope;
        DefinitionParameters params = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        SheetBalanceService sheetBalanceService =
                (SheetBalanceService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null);
        CurrencyRepository currencyRepository =
                (CurrencyRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        // Gateway is the third constructor argument; the sheet records definition also resolves
        // it.
        Gateway gateway = (Gateway) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Gateway.class), null, null);
        AmountFormatter amountFormatter =
                (AmountFormatter) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AmountFormatter.class), null, null);
        SettingsPrefs settingsPrefs =
                (SettingsPrefs) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null);
        ResourceProvider resourceProvider =
                (ResourceProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        // SharedStateRepository is resolved seventh but passed eighth, after RealmProvider.
        SharedStateRepository sharedStateRepository =
                (SharedStateRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SharedStateRepository.class), null, null);
        RealmProvider realmProvider =
                (RealmProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null);
        // The slot order is SheetBalanceService, CurrencyRepository, Gateway, AmountFormatter,
        // SettingsPrefs, ResourceProvider, RealmProvider, SharedStateRepository. When adding a
        // dependency, change both the lookup and this list.
        return new SheetsListViewModel(sheetBalanceService, currencyRepository, gateway, amountFormatter,
                settingsPrefs, resourceProvider, realmProvider, sharedStateRepository);
    }
}
