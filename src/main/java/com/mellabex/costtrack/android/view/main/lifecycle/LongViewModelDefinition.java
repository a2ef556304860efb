package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.EntryRepository;
import unnamed.PlaceViewModel;
import unnamed.SheetBalanceService;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Creates a PlaceViewModel for one id given by the caller.
 */
public final class LongViewModelDefinition extends vs0 implements sc0 {
   public static final LongViewModelDefinition INSTANCE = new LongViewModelDefinition();

   public LongViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$viewModel");
      ao0.f(parameters, "<name for destructuring parameter 0>");
      // Index 0 must hold a Number; it is narrowed to long before use.
      long id = ((Number)parameters.a(0)).longValue();
      return new PlaceViewModel(id, (EntryRepository)scope.b(null, zm1.a(EntryRepository.class), null), (SheetBalanceService)scope.b(null, zm1.a(SheetBalanceService.class), null));
   }
}
