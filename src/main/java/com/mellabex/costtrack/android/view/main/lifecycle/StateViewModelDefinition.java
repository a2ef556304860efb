/*
 * Creates a StateViewModel from a StateSnapshot that the caller passes as the first definition
 * parameter. Nothing is looked up in the Koin Scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.StateViewModel;

public final class StateViewModelDefinition extends Lambda implements Function2 {
   public static final StateViewModelDefinition INSTANCE = new StateViewModelDefinition();

   public StateViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // The cast fails if the first value is of another type, and a missing value makes the get
      // call itself fail.
      StateViewModel.StateSnapshot snapshot = (StateViewModel.StateSnapshot)parameters.get(0);
      return new StateViewModel(snapshot);
   }
}
