/*
 * Builds a CsvImportRepository from a ResourceProvider, a RealmProvider, a CsvRecordConverter and
 * a Formatter2 taken from the Koin Scope. The DefinitionParameters are only null-checked.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CsvImportRepository;
import unnamed.CsvRecordConverter;
import unnamed.Formatter2;
import unnamed.RealmProvider;
import unnamed.ResourceProvider;

public final class RulesSingleDefinition extends Lambda implements Function2 {
   /**
    * Holds no state, so one instance is shared.
    */
   public static final RulesSingleDefinition INSTANCE = new RulesSingleDefinition();

   public RulesSingleDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The CsvRecordConverter comes from the scope, and ServiceSingleDefinition builds one from a
      // CurrencyRepository and a RealmProvider, so both definitions depend on a RealmProvider.
      return new CsvImportRepository((ResourceProvider)scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (RealmProvider)scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null), (CsvRecordConverter)scope.get(Reflection.getOrCreateKotlinClass(CsvRecordConverter.class), null, null), (Formatter2)scope.get(Reflection.getOrCreateKotlinClass(Formatter2.class), null, null));
   }
}
