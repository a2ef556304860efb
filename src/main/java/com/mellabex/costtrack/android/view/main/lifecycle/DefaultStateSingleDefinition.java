/*
 * Returns a new ZeroState built with the fixed argument 0. Neither the Koin Scope nor the
 * DefinitionParameters contributes to the result beyond their null checks.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.ZeroState;

public final class DefaultStateSingleDefinition extends Lambda implements Function2 {
   public static final DefaultStateSingleDefinition INSTANCE = new DefaultStateSingleDefinition();

   public DefaultStateSingleDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // No dependency lookup happens, so this can fail only on the null checks, never on a missing
      // definition.
      return new ZeroState(0);
   }
}
