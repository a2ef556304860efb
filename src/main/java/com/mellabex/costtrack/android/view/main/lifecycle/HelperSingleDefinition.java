package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.ao0;
import unnamed.Helper;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Provides the shared Helper, built only from the Context.
 */
public final class HelperSingleDefinition extends vs0 implements sc0 {
   public static final HelperSingleDefinition INSTANCE = new HelperSingleDefinition();

   public HelperSingleDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$single");
      ao0.f(parameters, "it");
      return new Helper((Context)scope.b(null, zm1.a(Context.class), null));
   }
}
