/*
 * Lazy initializer that asks Koin for a BackupListViewModel scoped to the given
 * ViewModelStoreOwner, passing no qualifier, state or parameters. BackupListFragment's lazy
 * delegate invokes it on the first getViewModel call.
 */
package com.mellabex.costtrack.android.view.backup.list;


import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.BackupListViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class ViewModelInitializer extends Lambda implements Function0 {
   
   public final ViewModelStoreOwner owner;
   
   @Override
   public final Object invoke() {
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(BackupListViewModel.class);
      return ViewModelStoreOwnerExtKt.getViewModel(this.owner, null, null, viewModelClass, null);
   }
   
   public ViewModelInitializer(ViewModelStoreOwner owner) {
      super(0);
      this.owner = owner;
   }
   
}
