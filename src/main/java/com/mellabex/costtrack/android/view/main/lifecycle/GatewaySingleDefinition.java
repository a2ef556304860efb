/*
 * Builds a Gateway from a ResourceProvider, Analytics, a DateRangeFormatter and SettingsPrefs
 * taken from the Koin Scope receiver. The parameters are only null-checked.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.Analytics;
import unnamed.DateRangeFormatter;
import unnamed.Gateway;
import unnamed.ResourceProvider;
import unnamed.SettingsPrefs;

public final class GatewaySingleDefinition extends Lambda implements Function2 {
   /**
    * Holds no state, so one instance is shared.
    */
   public static final GatewaySingleDefinition INSTANCE = new GatewaySingleDefinition();

   public GatewaySingleDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Gateway is requested by GatewayViewModelDefinition and EntryFactoryDefinition, so the four
      // dependencies needed here must resolve before either of those can be built.
      return new Gateway((ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (Analytics)scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (DateRangeFormatter)scope.get(Reflection.getOrCreateKotlinClass(DateRangeFormatter.class), null, null), (SettingsPrefs)scope.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null));
   }
}
