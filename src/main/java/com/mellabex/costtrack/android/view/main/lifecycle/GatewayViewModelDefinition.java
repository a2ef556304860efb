package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.Gateway;
import unnamed.GatewayViewModel;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Creates a GatewayViewModel around the Gateway resolved from the scope; it takes no caller
 * parameters.
 */
public final class GatewayViewModelDefinition extends vs0 implements sc0 {
   public static final GatewayViewModelDefinition INSTANCE = new GatewayViewModelDefinition();

   public GatewayViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$viewModel");
      ao0.f(parameters, "it");
      return new GatewayViewModel((Gateway)scope.b(null, zm1.a(Gateway.class), null));
   }
}
