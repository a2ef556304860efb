/*
 * Creates a PlacesViewModel for a start and end given by the caller, together with an
 * EntryRepository, a SortOrderSelector and a LocationRepository from the Koin Scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.EntryRepository;
import unnamed.LocationRepository;
import unnamed.PlacesViewModel;
import unnamed.SortOrderSelector;

public final class RangeViewModelDefinition extends Lambda implements Function2 {
   public static final RangeViewModelDefinition INSTANCE = new RangeViewModelDefinition();

   public RangeViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // Position 0 is read as the start and position 1 as the end, so swapping them at the call
      // site swaps them here too.
      long start = ((Number)parameters.get(0)).longValue();
      // A second value is required: with only one parameter this line fails before any repository
      // is resolved. Any Number works, for example an Integer 30 becomes 30L.
      long end = ((Number)parameters.get(1)).longValue();
      return new PlacesViewModel(start, end, (EntryRepository)scope.get(Reflection.getOrCreateKotlinClass(EntryRepository.class), null, null), (SortOrderSelector)scope.get(Reflection.getOrCreateKotlinClass(SortOrderSelector.class), null, null), (LocationRepository)scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null));
   }
}
