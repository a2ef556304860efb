package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.ao0;
import unnamed.CategoryRepository;
import unnamed.ExpenseRepository2;
import unnamed.Logger2;
import unnamed.PreferencesStore;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Builds a new PreferencesStore on each request from seven resolved dependencies.
 */
public final class PreferencesFactoryDefinition extends vs0 implements sc0 {
   public static final PreferencesFactoryDefinition INSTANCE = new PreferencesFactoryDefinition();

   public PreferencesFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$factory");
      ao0.f(parameters, "it");
      // Dependencies are resolved into locals first, in an order different from the constructor's
      // argument order.
      Context context = (Context)scope.b(null, zm1.a(Context.class), null);
      Logger2 logger = (Logger2)scope.b(null, zm1.a(Logger2.class), null);
      // The SharedPreferences resolved here has no qualifier, so it is whatever unqualified
      // SharedPreferences binding the scope supplies.
      SharedPreferences preferences = (SharedPreferences)scope.b(null, zm1.a(SharedPreferences.class), null);
      RealmProvider realmProvider = (RealmProvider)scope.b(null, zm1.a(RealmProvider.class), null);
      CategoryRepository categoryRepository = (CategoryRepository)scope.b(null, zm1.a(CategoryRepository.class), null);
      SettingsPrefs settingsPrefs = (SettingsPrefs)scope.b(null, zm1.a(SettingsPrefs.class), null);
      ExpenseRepository2 expenseRepository = (ExpenseRepository2)scope.b(null, zm1.a(ExpenseRepository2.class), null);
      // The constructor argument order is preferences, categories, expenses, logger, realm,
      // settings, context; keep it when the signature changes.
      return new PreferencesStore(preferences, categoryRepository, expenseRepository, logger, realmProvider, settingsPrefs, context);
   }
}
