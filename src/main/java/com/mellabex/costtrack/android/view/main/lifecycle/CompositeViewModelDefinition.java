/*
 * Creates a PlaceListViewModel from an EntryRepository, a SortOrderSelector and a
 * SheetBalanceService, each looked up by type in the Koin Scope passed as receiver. No caller
 * parameters are read.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.EntryRepository;
import unnamed.PlaceListViewModel;
import unnamed.SheetBalanceService;
import unnamed.SortOrderSelector;

public final class CompositeViewModelDefinition extends Lambda implements Function2 {
   /**
    * Shared instance, since the lambda holds no state.
    */
   public static final CompositeViewModelDefinition INSTANCE = new CompositeViewModelDefinition();

   public CompositeViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      // Both null checks throw before any lookup happens. The label strings only name the
      // parameters in the error message.
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Each dependency comes from scope.get with no qualifier and no parameters.
      return new PlaceListViewModel((EntryRepository)scope.get(Reflection.getOrCreateKotlinClass(EntryRepository.class), null, null), (SortOrderSelector)scope.get(Reflection.getOrCreateKotlinClass(SortOrderSelector.class), null, null), (SheetBalanceService)scope.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null));
   }
}
