package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.CsvRecordConverter;
import unnamed.CurrencyRepository;
import unnamed.RealmProvider;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Provides the shared CsvRecordConverter built from CurrencyRepository and RealmProvider.
 */
public final class ServiceSingleDefinition extends vs0 implements sc0 {
   public static final ServiceSingleDefinition INSTANCE = new ServiceSingleDefinition();

   public ServiceSingleDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$single");
      ao0.f(parameters, "it");
      return new CsvRecordConverter((CurrencyRepository)scope.b(null, zm1.a(CurrencyRepository.class), null), (RealmProvider)scope.b(null, zm1.a(RealmProvider.class), null));
   }
}
