package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;

/**
 * Supplies the chart preferences file from the given App instance.
 */
public final class ChartPrefsDefinition extends vs0 implements sc0 {
   public final App $app;

   public ChartPrefsDefinition(App app) {
      super(2);
      $app = app;
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$single");
      ao0.f(parameters, "it");
      // Mode 0 opens the "CHART_PREFS" file as private to this app.
      return $app.getSharedPreferences("CHART_PREFS", 0);
   }
}
