/*
 * Assembles a PreferencesStore from seven dependencies resolved by type from the Koin Scope
 * receiver, ignoring the DefinitionParameters after their null check. It is the only definition
 * here that asks the scope for a SharedPreferences, so one must be registered.
 * ChartPrefsDefinition returns a SharedPreferences, but which one is resolved depends on how the
 * definitions are registered.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CategoryRepository;
import unnamed.ExpenseRepository2;
import unnamed.Logger2;
import unnamed.PreferencesStore;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;

public final class PreferencesFactoryDefinition extends Lambda implements Function2 {
   public static final PreferencesFactoryDefinition INSTANCE = new PreferencesFactoryDefinition();

   public PreferencesFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object params) {
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      Context context = (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      Logger2 logger = (Logger2)scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
      // Resolved without a qualifier, so the unqualified SharedPreferences definition is used.
      SharedPreferences preferences = (SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
      RealmProvider realmProvider = (RealmProvider)scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null);
      CategoryRepository categoryRepository = (CategoryRepository)scope.get(Reflection.getOrCreateKotlinClass(CategoryRepository.class), null, null);
      SettingsPrefs settingsPrefs = (SettingsPrefs)scope.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null);
      ExpenseRepository2 expenseRepository = (ExpenseRepository2)scope.get(Reflection.getOrCreateKotlinClass(ExpenseRepository2.class), null, null);
      // The constructor takes the values in a different order from the lookups, starting with
      // preferences and ending with context. Match arguments by name when editing.
      return new PreferencesStore(preferences, categoryRepository, expenseRepository, logger, realmProvider, settingsPrefs, context);
   }
}
