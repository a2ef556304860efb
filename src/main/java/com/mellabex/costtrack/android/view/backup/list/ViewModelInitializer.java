package com.mellabex.costtrack.android.view.backup.list;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger3;
import unnamed.BackupListViewModel;
import kotlin.jvm.internal.Reflection;
import unnamed.ValueSupplier;

/**
 * Lazily creates the BackupListViewModel for the owner without factory parameters.
 */
public final class ViewModelInitializer extends Lambda implements ValueSupplier {
   
   public final LifecycleOwner owner;
   
   @Override
   public final Object invoke() {
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(BackupListViewModel.class);
      return Logger3.createViewModelLazy(this.owner, viewModelClass, null);
   }
   
   public ViewModelInitializer(LifecycleOwner owner) {
      super(0);
      this.owner = owner;
   }
   
}
