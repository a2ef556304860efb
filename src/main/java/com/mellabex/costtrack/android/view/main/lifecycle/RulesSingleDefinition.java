package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.CsvImportRepository;
import unnamed.CsvRecordConverter;
import unnamed.Formatter2;
import unnamed.RealmProvider;
import unnamed.ResourceProvider;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Provides the shared CsvImportRepository, which uses the shared CsvRecordConverter.
 */
public final class RulesSingleDefinition extends vs0 implements sc0 {
   public static final RulesSingleDefinition INSTANCE = new RulesSingleDefinition();

   public RulesSingleDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$single");
      ao0.f(parameters, "it");
      return new CsvImportRepository((ResourceProvider)scope.b(null, zm1.a(ResourceProvider.class), null), (RealmProvider)scope.b(null, zm1.a(RealmProvider.class), null), (CsvRecordConverter)scope.b(null, zm1.a(CsvRecordConverter.class), null), (Formatter2)scope.b(null, zm1.a(Formatter2.class), null));
   }
}
