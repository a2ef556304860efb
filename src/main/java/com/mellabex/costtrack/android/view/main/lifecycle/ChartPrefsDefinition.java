/*
 * Supplies the preferences file named CHART_PREFS, obtained from the App captured at construction.
 * It is a two-argument function taking a Koin Scope and DefinitionParameters, and it holds state,
 * so each instance is tied to one App.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ChartPrefsDefinition extends Lambda implements Function2 {
   public final App $app;

   public ChartPrefsDefinition(App app) {
      super(2);
      $app = app;
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Mode 0 is Context.MODE_PRIVATE. Neither argument is used beyond its null check.
      return $app.getSharedPreferences("CHART_PREFS", 0);
   }
}
