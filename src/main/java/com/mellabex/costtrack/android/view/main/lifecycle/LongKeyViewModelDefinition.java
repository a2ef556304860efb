/*
 * Builds a LongKeyViewModel for an id supplied by the caller, adding a TrackerRepository and
 * SettingsPrefs resolved from the Koin Scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.LongKeyViewModel;
import unnamed.SettingsPrefs;
import unnamed.TrackerRepository;

public final class LongKeyViewModelDefinition extends Lambda implements Function2 {
   public static final LongKeyViewModelDefinition INSTANCE = new LongKeyViewModelDefinition();

   public LongKeyViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      // The label string only names the parameters in the error message.
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // Any Number is accepted and narrowed with longValue, so an Integer 7 becomes 7L and a
      // Double 7.9 becomes 7. A missing first value or a non-number fails here, before any lookup.
      long id = ((Number)parameters.get(0)).longValue();
      return new LongKeyViewModel(id, (TrackerRepository)scope.get(Reflection.getOrCreateKotlinClass(TrackerRepository.class), null, null), (SettingsPrefs)scope.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null));
   }
}
