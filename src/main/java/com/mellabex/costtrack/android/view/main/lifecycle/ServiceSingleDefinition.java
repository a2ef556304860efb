/*
 * Builds a CsvRecordConverter from a CurrencyRepository and a RealmProvider found in the Koin
 * Scope. The DefinitionParameters are null-checked and not used.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CsvRecordConverter;
import unnamed.CurrencyRepository;
import unnamed.RealmProvider;

public final class ServiceSingleDefinition extends Lambda implements Function2 {
   public static final ServiceSingleDefinition INSTANCE = new ServiceSingleDefinition();

   public ServiceSingleDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // RulesSingleDefinition asks the scope for a CsvRecordConverter, so when this lambda is
      // registered for that type, it is the one that supplies it.
      return new CsvRecordConverter((CurrencyRepository)scope.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (RealmProvider)scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
   }
}
