/*
 * Supplies the Koin parameters for BackupInfoFragment's view model and is called lazily when that
 * view model is first created. It reads the fragment's backupInfoType and backupInfo at that
 * moment, so onCreate must already have set both. A null field throws an uninitialized-property
 * exception. The array puts the type in the first position and the backup info in the second.
 */
package com.mellabex.costtrack.android.view.backup.info;

import com.mellabex.costtrack.android.data.backup.BackupInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.DefinitionParametersKt;

public final class FactoryParams extends Lambda implements Function0 {
   
   public final BackupInfoFragment fragment;
   
   @Override
   public final Object invoke() {
      Object[] params = new Object[2];
      BackupInfoFragment fragment = this.fragment;
      BackupInfoType type = fragment.backupInfoType;
      if(type == null) {
         Intrinsics.throwUninitializedPropertyAccessException("backupInfoType");
         throw null;
      }
      params[0] = type;
      BackupInfo info = fragment.backupInfo;
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("backupInfo");
         throw null;
      }
      params[1] = info;
      return DefinitionParametersKt.parametersOf(params);
   }
   
   public FactoryParams(BackupInfoFragment fragment) {
      // Arity 0: the function takes no arguments.
      super(0);
      this.fragment = fragment;
   }
   
}
