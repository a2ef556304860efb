/*
 * Creates a ChartViewModel from a CurrencyRepository, a PreferencesStore and a ResourceProvider
 * resolved from the Koin Scope. No caller parameters are read.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.ChartViewModel;
import unnamed.CurrencyRepository;
import unnamed.PreferencesStore;
import unnamed.ResourceProvider;

public final class SettingsViewModelDefinition extends Lambda implements Function2 {
   /**
    * Shared instance, since there is no state.
    */
   public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

   public SettingsViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // If PreferencesFactoryDefinition supplies the PreferencesStore, its seven dependencies must
      // also resolve for this call to succeed.
      return new ChartViewModel((CurrencyRepository)scope.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (PreferencesStore)scope.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null), (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
   }
}
