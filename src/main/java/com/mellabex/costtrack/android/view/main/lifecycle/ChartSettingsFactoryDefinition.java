/*
 * Builds a DiagramInteractorImpl when invoked with a Koin Scope and DefinitionParameters. The
 * ExpenseRepository and ResourceProvider come from the scope, and the filter, grouping and
 * subcategory flag come from a ChartParams passed by the caller.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.ChartParams;
import unnamed.DiagramInteractorImpl;
import unnamed.ExpenseRepository;
import unnamed.ResourceProvider;

public final class ChartSettingsFactoryDefinition extends Lambda implements Function2 {
   /**
    * One shared instance is enough because the lambda keeps no state.
    */
   public static final ChartSettingsFactoryDefinition INSTANCE = new ChartSettingsFactoryDefinition();

   public ChartSettingsFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "<name for destructuring parameter 0>");
      // The caller must pass a ChartParams as the first parameter. A missing value or a value of
      // another type fails here, before any dependency is resolved.
      ChartParams chartSettings = (ChartParams)parameters.get(0);
      // Each scope.get passes no qualifier and no parameters, so the unqualified definition of
      // each type is used.
      return new DiagramInteractorImpl((ExpenseRepository)scope.get(Reflection.getOrCreateKotlinClass(ExpenseRepository.class), null, null), (ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), chartSettings.filter, chartSettings.grouping, chartSettings.showSubcategories);
   }
}
