/*
 * Koin definition for a SheetRecordsViewModel bound to one sheet: the sheet id comes from the
 * caller's parameters, and nine collaborators come from the calling scope. The id is read before
 * any scope lookup, so a missing or wrongly typed first parameter fails ahead of dependency
 * resolution. The lookups then run in written order, and the first type without a definition ends
 * the call.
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
import unnamed.Preferences;
import unnamed.ResourceProvider;
import unnamed.SettingsRepository;
import unnamed.SharedStateRepository;
import unnamed.SheetBalanceService;
import unnamed.NotificationService;
import unnamed.SheetRecordsViewModel;

public final class SheetRecordsViewModelDefinition extends Lambda implements Function2 {
    /**
     * One stateless shared instance serves every resolution.
     */
    public static final SheetRecordsViewModelDefinition INSTANCE = new SheetRecordsViewModelDefinition();

    public SheetRecordsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$viewModel = (Scope) transactionScope;
        DefinitionParameters params = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // A first value that is not a String throws ClassCastException here. A null passes the
        // cast and reaches the constructor as the sheet id.
        String sheetId = (String) params.get(0);
        SheetBalanceService sheetBalanceService =
                (SheetBalanceService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null);
        CurrencyRepository currencyRepository =
                (CurrencyRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        SettingsRepository settingsRepository =
                (SettingsRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
        AmountFormatter amountFormatter =
                (AmountFormatter) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AmountFormatter.class), null, null);
        ResourceProvider resourceProvider =
                (ResourceProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        // The local is named sheetRecordsService, but its value is the NotificationService
        // resolved by class.
        NotificationService sheetRecordsService =
                (NotificationService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(NotificationService.class), null, null);
        Preferences preferences =
                (Preferences) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Preferences.class), null, null);
        SharedStateRepository sharedStateRepository =
                (SharedStateRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SharedStateRepository.class), null, null);
        Gateway gateway = (Gateway) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Gateway.class), null, null);
        // Unlike the lookups above, the constructor takes preferences before the notification
        // service and gateway before sharedStateRepository; keep both in step when changing
        // dependencies.
        return new SheetRecordsViewModel(sheetId, sheetBalanceService, currencyRepository, settingsRepository,
                amountFormatter, resourceProvider, preferences, sheetRecordsService, gateway, sharedStateRepository);
    }
}
