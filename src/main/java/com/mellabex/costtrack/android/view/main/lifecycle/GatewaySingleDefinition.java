package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.Analytics;
import unnamed.DateRangeFormatter;
import unnamed.Gateway;
import unnamed.ResourceProvider;
import unnamed.SettingsPrefs;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Provides the shared Gateway from resources, analytics, the date formatter and settings.
 */
public final class GatewaySingleDefinition extends vs0 implements sc0 {
   public static final GatewaySingleDefinition INSTANCE = new GatewaySingleDefinition();

   public GatewaySingleDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$single");
      ao0.f(parameters, "it");
      return new Gateway((ResourceProvider)scope.b(null, zm1.a(ResourceProvider.class), null), (Analytics)scope.b(null, zm1.a(Analytics.class), null), (DateRangeFormatter)scope.b(null, zm1.a(DateRangeFormatter.class), null), (SettingsPrefs)scope.b(null, zm1.a(SettingsPrefs.class), null));
   }
}
