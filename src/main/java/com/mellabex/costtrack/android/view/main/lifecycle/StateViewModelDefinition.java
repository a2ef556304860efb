package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.StateViewModel;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;

/**
 * Creates a StateViewModel from a snapshot given by the caller.
 */
public final class StateViewModelDefinition extends vs0 implements sc0 {
   public static final StateViewModelDefinition INSTANCE = new StateViewModelDefinition();

   public StateViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$viewModel");
      ao0.f(parameters, "<name for destructuring parameter 0>");
      // Parameter 0 must be a StateViewModel.StateSnapshot, otherwise the cast fails.
      StateViewModel.StateSnapshot snapshot = (StateViewModel.StateSnapshot)parameters.a(0);
      return new StateViewModel(snapshot);
   }
}
