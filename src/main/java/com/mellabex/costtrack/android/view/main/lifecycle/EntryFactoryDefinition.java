/*
 * Assembles a SheetBalanceService from nine dependencies, each resolved by type from the Koin
 * Scope passed as receiver, then hands them to the constructor. The DefinitionParameters are only
 * null-checked. SheetBalanceService is itself requested by the definitions for
 * SheetOrderController, PlaceListViewModel, ExpenseViewModel and PlaceViewModel, so a failure in
 * any lookup here also surfaces when one of those is built.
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
import unnamed.ExpenseRepository2;
import unnamed.Gateway;
import unnamed.Locale2;
import unnamed.Mapper;
import unnamed.RecordRepository;
import unnamed.SettingsPrefs;
import unnamed.SheetBalanceService;
import unnamed.Timer2;

public final class EntryFactoryDefinition extends Lambda implements Function2 {
   public static final EntryFactoryDefinition INSTANCE = new EntryFactoryDefinition();

   public EntryFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Lookups run one at a time in this order, so the first type with no registered definition
      // stops the remaining ones from being resolved.
      ExpenseRepository2 expenseRepository = (ExpenseRepository2)scope.get(Reflection.getOrCreateKotlinClass(ExpenseRepository2.class), null, null);
      Mapper mapper = (Mapper)scope.get(Reflection.getOrCreateKotlinClass(Mapper.class), null, null);
      Gateway gateway = (Gateway)scope.get(Reflection.getOrCreateKotlinClass(Gateway.class), null, null);
      SettingsPrefs settingsPrefs = (SettingsPrefs)scope.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null);
      RecordRepository recordRepository = (RecordRepository)scope.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null);
      Timer2 timer = (Timer2)scope.get(Reflection.getOrCreateKotlinClass(Timer2.class), null, null);
      CurrencyRepository currencyRepository = (CurrencyRepository)scope.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
      Locale2 locale = (Locale2)scope.get(Reflection.getOrCreateKotlinClass(Locale2.class), null, null);
      AmountFormatter amountFormatter = (AmountFormatter)scope.get(Reflection.getOrCreateKotlinClass(AmountFormatter.class), null, null);
      // The constructor order differs from the lookup order: gateway comes after settingsPrefs
      // here. Keep the named locals, and match them by name, when reordering either list.
      return new SheetBalanceService(expenseRepository, mapper, settingsPrefs, gateway, recordRepository, timer, currencyRepository, locale, amountFormatter);
   }
}
