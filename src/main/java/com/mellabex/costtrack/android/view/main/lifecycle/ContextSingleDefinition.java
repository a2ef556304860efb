package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.ao0;
import unnamed.SettingsPrefs;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Provides the shared SettingsPrefs, built from the Context.
 */
public final class ContextSingleDefinition extends vs0 implements sc0 {
   public static final ContextSingleDefinition INSTANCE = new ContextSingleDefinition();

   public ContextSingleDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$single");
      ao0.f(parameters, "it");
      // Other definitions depend on SettingsPrefs, so the Context has to be resolvable before they
      // are resolved.
      return new SettingsPrefs((Context)scope.b(null, zm1.a(Context.class), null));
   }
}
