/*
 * Creates a PlaceViewModel for a caller-supplied id, together with an EntryRepository and a
 * SheetBalanceService resolved from the Koin Scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.EntryRepository;
import unnamed.PlaceViewModel;
import unnamed.SheetBalanceService;

public final class LongViewModelDefinition extends Lambda implements Function2 {
   public static final LongViewModelDefinition INSTANCE = new LongViewModelDefinition();

   public LongViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // The first parameter must be a Number: an Integer 12 is widened to 12L, and a Double is
      // truncated toward zero. If no value is given, the call fails here.
      long id = ((Number)parameters.get(0)).longValue();
      // The id goes first in the constructor, ahead of the two scope lookups.
      return new PlaceViewModel(id, (EntryRepository)scope.get(Reflection.getOrCreateKotlinClass(EntryRepository.class), null, null), (SheetBalanceService)scope.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null));
   }
}
