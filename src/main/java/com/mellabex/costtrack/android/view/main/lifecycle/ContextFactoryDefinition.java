/*
 * Builds an AccountBalanceStore from SettingsPrefs, LedgerRepository and Context, each resolved by
 * type from the Koin Scope receiver. The DefinitionParameters are only null-checked.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.AccountBalanceStore;
import unnamed.LedgerRepository;
import unnamed.SettingsPrefs;

public final class ContextFactoryDefinition extends Lambda implements Function2 {
   /**
    * One shared instance, since the lambda has no fields.
    */
   public static final ContextFactoryDefinition INSTANCE = new ContextFactoryDefinition();

   public ContextFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The arguments are resolved in the order SettingsPrefs, LedgerRepository, Context, which
      // follows this constructor rather than the Context-first order used by sibling definitions.
      return new AccountBalanceStore((SettingsPrefs)scope.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null), (LedgerRepository)scope.get(Reflection.getOrCreateKotlinClass(LedgerRepository.class), null, null), (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
   }
}
