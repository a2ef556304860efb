package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.ZeroState;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;

/**
 * Creates the ZeroState registered for single use.
 */
public final class DefaultStateSingleDefinition extends vs0 implements sc0 {
   public static final DefaultStateSingleDefinition INSTANCE = new DefaultStateSingleDefinition();

   public DefaultStateSingleDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$single");
      ao0.f(parameters, "it");
      // The state is always created with 0 and never reads the scope or the parameters.
      return new ZeroState(0);
   }
}
