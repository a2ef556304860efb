package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.LongKeyViewModel;
import unnamed.SettingsPrefs;
import unnamed.TrackerRepository;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Creates a LongKeyViewModel for a single numeric id, with tracker and settings dependencies.
 */
public final class LongKeyViewModelDefinition extends vs0 implements sc0 {
   public static final LongKeyViewModelDefinition INSTANCE = new LongKeyViewModelDefinition();

   public LongKeyViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$viewModel");
      ao0.f(parameters, "<name for destructuring parameter 0>");
      // The id must be at parameter index 0 and be a Number; any numeric type is narrowed to long.
      long id = ((Number)parameters.a(0)).longValue();
      return new LongKeyViewModel(id, (TrackerRepository)scope.b(null, zm1.a(TrackerRepository.class), null), (SettingsPrefs)scope.b(null, zm1.a(SettingsPrefs.class), null));
   }
}
