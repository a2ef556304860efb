/*
 * Builds a TrackerRangeViewModel for a start and end supplied by the caller, plus a
 * SettingsRepository and a TrackerRepository from the Koin Scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.SettingsRepository;
import unnamed.TrackerRangeViewModel;
import unnamed.TrackerRepository;

public final class RangeTrackerViewModelDefinition extends Lambda implements Function2 {
   public static final RangeTrackerViewModelDefinition INSTANCE = new RangeTrackerViewModelDefinition();

   public RangeTrackerViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      long start = ((Number)parameters.get(0)).longValue();
      // Both values must be Numbers, at positions 0 and 1: an Integer 100 and a Long 200 become
      // 100L and 200L. Nothing checks start against end, so they are passed on in whatever order
      // the caller gave them.
      long end = ((Number)parameters.get(1)).longValue();
      // Start and end go before the repositories in the constructor.
      return new TrackerRangeViewModel(start, end, (SettingsRepository)scope.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (TrackerRepository)scope.get(Reflection.getOrCreateKotlinClass(TrackerRepository.class), null, null));
   }
}
