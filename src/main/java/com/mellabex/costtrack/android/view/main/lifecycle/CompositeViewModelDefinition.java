package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.EntryRepository;
import unnamed.PlaceListViewModel;
import unnamed.SheetBalanceService;
import unnamed.SortOrderSelector;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Creates a PlaceListViewModel from the entry repository, the sort selector and the balance
 * service.
 */
public final class CompositeViewModelDefinition extends vs0 implements sc0 {
   public static final CompositeViewModelDefinition INSTANCE = new CompositeViewModelDefinition();

   public CompositeViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$viewModel");
      ao0.f(parameters, "it");
      // SortOrderSelector and SheetBalanceService come from factories, so this view model gets its
      // own instances of both.
      return new PlaceListViewModel((EntryRepository)scope.b(null, zm1.a(EntryRepository.class), null), (SortOrderSelector)scope.b(null, zm1.a(SortOrderSelector.class), null), (SheetBalanceService)scope.b(null, zm1.a(SheetBalanceService.class), null));
   }
}
