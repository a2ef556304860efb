package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.CurrencyRepository;
import unnamed.ExpenseViewModel;
import unnamed.SettingsRepository;
import unnamed.SheetBalanceService;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Creates an ExpenseViewModel from the balance service, SettingsRepository and CurrencyRepository.
 */
public final class ExpenseViewModelDefinition extends vs0 implements sc0 {
   public static final ExpenseViewModelDefinition INSTANCE = new ExpenseViewModelDefinition();

   public ExpenseViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$viewModel");
      ao0.f(parameters, "it");
      return new ExpenseViewModel((SheetBalanceService)scope.b(null, zm1.a(SheetBalanceService.class), null), (SettingsRepository)scope.b(null, zm1.a(SettingsRepository.class), null), (CurrencyRepository)scope.b(null, zm1.a(CurrencyRepository.class), null));
   }
}
