/*
 * Looks up the Context by type in the Koin Scope receiver and passes it to a new
 * SharedStateRepository. The DefinitionParameters are ignored after their null check.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.SharedStateRepository;

/**
 * Provides the shared SharedStateRepository, built only from the Context.
 */
public final class HelperSingleDefinition extends Lambda implements Function2 {
   /**
    * One stateless instance is enough.
    */
   public static final HelperSingleDefinition INSTANCE = new HelperSingleDefinition();

   public HelperSingleDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Fails if no Context is registered in the scope. Nothing else is resolved.
      return new SharedStateRepository((Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
   }
}
