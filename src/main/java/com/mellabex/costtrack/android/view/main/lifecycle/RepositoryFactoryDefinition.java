package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.DataSource2;
import unnamed.SortOrderSelector;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Creates a new SortOrderSelector on each request, backed by DataSource2.
 */
public final class RepositoryFactoryDefinition extends vs0 implements sc0 {
   public static final RepositoryFactoryDefinition INSTANCE = new RepositoryFactoryDefinition();

   public RepositoryFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$factory");
      ao0.f(parameters, "it");
      return new SortOrderSelector((DataSource2)scope.b(null, zm1.a(DataSource2.class), null));
   }
}
