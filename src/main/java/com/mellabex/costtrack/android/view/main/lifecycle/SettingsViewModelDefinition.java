package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ao0;
import unnamed.ChartViewModel;
import unnamed.CurrencyRepository;
import unnamed.PreferencesStore;
import unnamed.ResourceProvider;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Creates a ChartViewModel from currency data, the preferences store and resources.
 */
public final class SettingsViewModelDefinition extends vs0 implements sc0 {
   public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

   public SettingsViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$viewModel");
      ao0.f(parameters, "it");
      return new ChartViewModel((CurrencyRepository)scope.b(null, zm1.a(CurrencyRepository.class), null), (PreferencesStore)scope.b(null, zm1.a(PreferencesStore.class), null), (ResourceProvider)scope.b(null, zm1.a(ResourceProvider.class), null));
   }
}
