/*
 * Creates a SortOrderSelector from the DataSource2 resolved in the Koin Scope receiver. The
 * parameters are only null-checked.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.DataSource2;
import unnamed.SortOrderSelector;

public final class RepositoryFactoryDefinition extends Lambda implements Function2 {
   public static final RepositoryFactoryDefinition INSTANCE = new RepositoryFactoryDefinition();

   public RepositoryFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The definitions for PlaceListViewModel and PlacesViewModel request SortOrderSelector, so
      // each resolves one through a definition of this type.
      return new SortOrderSelector((DataSource2)scope.get(Reflection.getOrCreateKotlinClass(DataSource2.class), null, null));
   }
}
