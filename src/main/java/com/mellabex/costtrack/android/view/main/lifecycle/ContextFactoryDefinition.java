package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.ao0;
import unnamed.AccountBalanceStore;
import unnamed.LedgerRepository;
import unnamed.SettingsPrefs;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Builds a fresh AccountBalanceStore on each request from SettingsPrefs, LedgerRepository and the
 * Context.
 */
public final class ContextFactoryDefinition extends vs0 implements sc0 {
   public static final ContextFactoryDefinition INSTANCE = new ContextFactoryDefinition();

   public ContextFactoryDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$factory");
      ao0.f(parameters, "it");
      return new AccountBalanceStore((SettingsPrefs)scope.b(null, zm1.a(SettingsPrefs.class), null), (LedgerRepository)scope.b(null, zm1.a(LedgerRepository.class), null), (Context)scope.b(null, zm1.a(Context.class), null));
   }
}
