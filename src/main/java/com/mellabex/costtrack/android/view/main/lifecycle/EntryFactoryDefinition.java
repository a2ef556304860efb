package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.AmountFormatter;
import unnamed.CurrencyRepository;
import unnamed.ExpenseRepository2;
import unnamed.Gateway;
import unnamed.Locale2;
import unnamed.Mapper;
import unnamed.RecordRepository;
import unnamed.SettingsPrefs;
import unnamed.SheetBalanceService;
import unnamed.Timer2;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Builds a new SheetBalanceService on each request; all nine dependencies must be resolvable.
 */
public final class EntryFactoryDefinition extends vs0 implements sc0 {
   public static final EntryFactoryDefinition INSTANCE = new EntryFactoryDefinition();

   public EntryFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$factory");
      ao0.f(parameters, "it");
      // The locals are resolved in a different order from the constructor arguments.
      ExpenseRepository2 expenseRepository = (ExpenseRepository2)scope.b(null, zm1.a(ExpenseRepository2.class), null);
      Mapper mapper = (Mapper)scope.b(null, zm1.a(Mapper.class), null);
      Gateway gateway = (Gateway)scope.b(null, zm1.a(Gateway.class), null);
      SettingsPrefs settingsPrefs = (SettingsPrefs)scope.b(null, zm1.a(SettingsPrefs.class), null);
      RecordRepository recordRepository = (RecordRepository)scope.b(null, zm1.a(RecordRepository.class), null);
      Timer2 timer = (Timer2)scope.b(null, zm1.a(Timer2.class), null);
      CurrencyRepository currencyRepository = (CurrencyRepository)scope.b(null, zm1.a(CurrencyRepository.class), null);
      Locale2 locale = (Locale2)scope.b(null, zm1.a(Locale2.class), null);
      AmountFormatter amountFormatter = (AmountFormatter)scope.b(null, zm1.a(AmountFormatter.class), null);
      // The constructor takes settingsPrefs before gateway, which differs from the order they were
      // resolved in; keep that order.
      return new SheetBalanceService(expenseRepository, mapper, settingsPrefs, gateway, recordRepository, timer, currencyRepository, locale, amountFormatter);
   }
}
