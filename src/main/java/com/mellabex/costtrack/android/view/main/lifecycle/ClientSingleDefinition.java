/*
 * Resolves three dependencies by type from the Koin Scope given as receiver and passes them to the
 * SheetOrderController constructor. The DefinitionParameters are checked for null but otherwise
 * ignored.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.SettingsPrefs;
import unnamed.SheetBalanceService;
import unnamed.SheetOrderController;

/**
 * Provides the shared SheetOrderController, which depends on the Context, SettingsPrefs and
 * SheetBalanceService.
 */
public final class ClientSingleDefinition extends Lambda implements Function2 {
   /**
    * The class has no fields, so this one instance can be shared wherever the definition is used.
    */
   public static final ClientSingleDefinition INSTANCE = new ClientSingleDefinition();

   public ClientSingleDefinition() {
      // Arity 2 matches Function2: the receiver scope and the parameters.
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Dependencies are resolved left to right in constructor order, and resolving
      // SheetBalanceService pulls in its own chain. Any type missing from the scope makes the call
      // fail.
      return new SheetOrderController((Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SettingsPrefs)scope.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null), (SheetBalanceService)scope.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null));
   }
}
