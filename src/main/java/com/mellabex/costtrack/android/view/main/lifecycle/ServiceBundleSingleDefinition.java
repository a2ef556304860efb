package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.CategoryRepository2;
import unnamed.Mapper;
import unnamed.ResourceProvider;
import unnamed.ServiceBundle;
import unnamed.Validator;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Provides the shared ServiceBundle built from mapper, categories, validator and resources.
 */
public final class ServiceBundleSingleDefinition extends vs0 implements sc0 {
   public static final ServiceBundleSingleDefinition INSTANCE = new ServiceBundleSingleDefinition();

   public ServiceBundleSingleDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$single");
      ao0.f(parameters, "it");
      return new ServiceBundle((Mapper)scope.b(null, zm1.a(Mapper.class), null), (CategoryRepository2)scope.b(null, zm1.a(CategoryRepository2.class), null), (Validator)scope.b(null, zm1.a(Validator.class), null), (ResourceProvider)scope.b(null, zm1.a(ResourceProvider.class), null));
   }
}
