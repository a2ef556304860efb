package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.ChartParams;
import unnamed.DiagramInteractorImpl;
import unnamed.ExpenseRepository;
import unnamed.ResourceProvider;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Builds a new DiagramInteractorImpl for each request from a ChartParams passed in by the caller.
 */
public final class ChartSettingsFactoryDefinition extends vs0 implements sc0 {
   public static final ChartSettingsFactoryDefinition INSTANCE = new ChartSettingsFactoryDefinition();

   public ChartSettingsFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$factory");
      ao0.f(parameters, "<name for destructuring parameter 0>");
      // The first parameter must be a ChartParams; any other type fails with ClassCastException.
      ChartParams chartSettings = (ChartParams)parameters.a(0);
      // Only the filter, grouping and showSubcategories fields of the ChartParams are passed on.
      return new DiagramInteractorImpl((ExpenseRepository)scope.b(null, zm1.a(ExpenseRepository.class), null), (ResourceProvider)scope.b(null, zm1.a(ResourceProvider.class), null), chartSettings.filter, chartSettings.grouping, chartSettings.showSubcategories);
   }
}
