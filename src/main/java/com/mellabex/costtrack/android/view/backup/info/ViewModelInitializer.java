/*
 * Lazy initializer that asks Koin for a BackupInfoViewModel scoped to the given
 * ViewModelStoreOwner, so the same instance comes back while that owner's store lives. The
 * parameters supplier, a FactoryParams, is passed through to Koin without being called here. No
 * qualifier or state is given, which is what the two nulls mean.
 */
package com.mellabex.costtrack.android.view.backup.info;


import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.BackupInfoViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class ViewModelInitializer extends Lambda implements Function0 {
   
   public final ViewModelStoreOwner owner;
   public final Function0 parametersSupplier;
   
   @Override
   public final Object invoke() {
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(BackupInfoViewModel.class);
      Function0 parameters = this.parametersSupplier;
      return ViewModelStoreOwnerExtKt.getViewModel(this.owner, null, null, viewModelClass, parameters);
   }
   
   public ViewModelInitializer(ViewModelStoreOwner owner, FactoryParams parametersSupplier) {
      super(0);
      this.owner = owner;
      this.parametersSupplier = parametersSupplier;
   }
   
}
