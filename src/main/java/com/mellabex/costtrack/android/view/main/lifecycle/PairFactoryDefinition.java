package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.CategoryRepository;
import unnamed.EntryDao;
import unnamed.EntryRepository;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Builds a new EntryRepository on each request from EntryDao and CategoryRepository.
 */
public final class PairFactoryDefinition extends vs0 implements sc0 {
   public static final PairFactoryDefinition INSTANCE = new PairFactoryDefinition();

   public PairFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$factory");
      ao0.f(parameters, "it");
      return new EntryRepository((EntryDao)scope.b(null, zm1.a(EntryDao.class), null), (CategoryRepository)scope.b(null, zm1.a(CategoryRepository.class), null));
   }
}
