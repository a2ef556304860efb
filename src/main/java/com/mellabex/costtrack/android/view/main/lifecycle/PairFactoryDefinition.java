/*
 * Creates an EntryRepository from an EntryDao and a CategoryRepository looked up in the Koin
 * Scope. The DefinitionParameters are only null-checked. The definitions for PlaceListViewModel,
 * PlaceViewModel and PlacesViewModel request EntryRepository by type.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CategoryRepository;
import unnamed.EntryDao;
import unnamed.EntryRepository;

public final class PairFactoryDefinition extends Lambda implements Function2 {
   /**
    * Stateless, so one instance is shared.
    */
   public static final PairFactoryDefinition INSTANCE = new PairFactoryDefinition();

   public PairFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new EntryRepository((EntryDao)scope.get(Reflection.getOrCreateKotlinClass(EntryDao.class), null, null), (CategoryRepository)scope.get(Reflection.getOrCreateKotlinClass(CategoryRepository.class), null, null));
   }
}
