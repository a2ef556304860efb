/*
 * Creates a ServiceBundle from a Mapper, a CategoryRepository2, a Validator and a
 * ResourceProvider, each resolved by type from the Koin Scope receiver. The parameters are ignored
 * after their null check.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CategoryRepository2;
import unnamed.Mapper;
import unnamed.ResourceProvider;
import unnamed.ServiceBundle;
import unnamed.Validator;

public final class ServiceBundleSingleDefinition extends Lambda implements Function2 {
   /**
    * One stateless instance.
    */
   public static final ServiceBundleSingleDefinition INSTANCE = new ServiceBundleSingleDefinition();

   public ServiceBundleSingleDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // CategoryRepository2 is a separate type from the CategoryRepository used elsewhere here, so
      // each needs its own definition in the scope.
      return new ServiceBundle((Mapper)scope.get(Reflection.getOrCreateKotlinClass(Mapper.class), null, null), (CategoryRepository2)scope.get(Reflection.getOrCreateKotlinClass(CategoryRepository2.class), null, null), (Validator)scope.get(Reflection.getOrCreateKotlinClass(Validator.class), null, null), (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
   }
}
