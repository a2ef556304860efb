package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.ao0;
import unnamed.ApiClient2;
import unnamed.SettingsPrefs;
import unnamed.SheetBalanceService;
import unnamed.sc0;
import unnamed.vs0;
import unnamed.xw;
import unnamed.ys1;
import unnamed.zm1;

/**
 * Provides the shared ApiClient2, which depends on the Context, SettingsPrefs and
 * SheetBalanceService.
 */
public final class ClientSingleDefinition extends vs0 implements sc0 {
   public static final ClientSingleDefinition INSTANCE = new ClientSingleDefinition();

   public ClientSingleDefinition() {
      super(2);
   }

   @Override
   public final Object c(Object receiver, Object params) {
      ys1 scope = (ys1)receiver;
      xw parameters = (xw)params;
      ao0.f(scope, "$this$single");
      ao0.f(parameters, "it");
      // SheetBalanceService is factory-scoped, so this single keeps the one instance it received
      // when it was first created.
      return new ApiClient2((Context)scope.b(null, zm1.a(Context.class), null), (SettingsPrefs)scope.b(null, zm1.a(SettingsPrefs.class), null), (SheetBalanceService)scope.b(null, zm1.a(SheetBalanceService.class), null));
   }
}
