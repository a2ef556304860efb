package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.SettingsRepository;
import unnamed.TrackerRangeViewModel;
import unnamed.TrackerRepository;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Builds a TrackerRangeViewModel from two caller-supplied long bounds plus settings and tracker
 * repositories resolved from the scope.
 */
public final class RangeTrackerViewModelDefinition extends vs0 implements sc0 {
   public static final RangeTrackerViewModelDefinition INSTANCE = new RangeTrackerViewModelDefinition();

   public RangeTrackerViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$viewModel");
      ao0.f(parameters, "<name for destructuring parameter 0>");
      // Parameters are read by position: index 0 is the start and index 1 the end, so callers must
      // pass them in that order as numbers.
      long start = ((Number)parameters.a(0)).longValue();
      long end = ((Number)parameters.a(1)).longValue();
      return new TrackerRangeViewModel(start, end, (SettingsRepository)scope.b(null, zm1.a(SettingsRepository.class), null), (TrackerRepository)scope.b(null, zm1.a(TrackerRepository.class), null));
   }
}
