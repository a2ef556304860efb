package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.EntryRepository;
import unnamed.LocationRepository;
import unnamed.PlacesViewModel;
import unnamed.SortOrderSelector;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Creates a PlacesViewModel for a range given by two numeric parameters.
 */
public final class RangeViewModelDefinition extends vs0 implements sc0 {
   public static final RangeViewModelDefinition INSTANCE = new RangeViewModelDefinition();

   public RangeViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$viewModel");
      ao0.f(parameters, "<name for destructuring parameter 0>");
      // The start is read from index 0 and the end from index 1; both must be Numbers.
      long start = ((Number)parameters.a(0)).longValue();
      long end = ((Number)parameters.a(1)).longValue();
      return new PlacesViewModel(start, end, (EntryRepository)scope.b(null, zm1.a(EntryRepository.class), null), (SortOrderSelector)scope.b(null, zm1.a(SortOrderSelector.class), null), (LocationRepository)scope.b(null, zm1.a(LocationRepository.class), null));
   }
}
