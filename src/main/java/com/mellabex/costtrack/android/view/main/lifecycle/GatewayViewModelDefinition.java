/*
 * Wraps the Gateway resolved from the Koin Scope in a new GatewayViewModel. The
 * DefinitionParameters are null-checked and then ignored.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.Gateway;
import unnamed.GatewayViewModel;

public final class GatewayViewModelDefinition extends Lambda implements Function2 {
   public static final GatewayViewModelDefinition INSTANCE = new GatewayViewModelDefinition();

   public GatewayViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The Gateway comes from the scope rather than being built here, so whether it is shared
      // depends on how its own definition is registered.
      return new GatewayViewModel((Gateway)scope.get(Reflection.getOrCreateKotlinClass(Gateway.class), null, null));
   }
}
