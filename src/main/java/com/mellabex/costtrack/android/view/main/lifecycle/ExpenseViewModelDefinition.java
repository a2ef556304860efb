/*
 * Creates an ExpenseViewModel from a SheetBalanceService, a SettingsRepository and a
 * CurrencyRepository, each resolved by type from the Koin Scope. No caller parameters are read.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CurrencyRepository;
import unnamed.ExpenseViewModel;
import unnamed.SettingsRepository;
import unnamed.SheetBalanceService;

public final class ExpenseViewModelDefinition extends Lambda implements Function2 {
   /**
    * Shared instance, since the lambda has no state.
    */
   public static final ExpenseViewModelDefinition INSTANCE = new ExpenseViewModelDefinition();

   public ExpenseViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // SettingsRepository is a different type from SettingsPrefs, so it needs its own definition
      // in the scope or this lookup fails.
      return new ExpenseViewModel((SheetBalanceService)scope.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null), (SettingsRepository)scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (CurrencyRepository)scope.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null));
   }
}
