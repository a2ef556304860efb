package com.mellabex.costtrack.android.view.backup.info;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger3;
import unnamed.BackupInfoViewModel;
import kotlin.jvm.internal.Reflection;
import unnamed.ValueSupplier;

/**
 * Lazily creates the BackupInfoViewModel for the owner, passing the fragment's type and backup
 * info as factory parameters.
 */
public final class ViewModelInitializer extends Lambda implements ValueSupplier {
   
   public final LifecycleOwner owner;
   public final ValueSupplier parametersSupplier;
   
   /**
    * Runs only when the view model is first requested, so the parameter supplier is read late,
    * after onCreate has set its fields.
    */
   @Override
   public final Object invoke() {
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(BackupInfoViewModel.class);
      ValueSupplier parameters = this.parametersSupplier;
      return Logger3.createViewModelLazy(this.owner, viewModelClass, parameters);
   }
   
   public ViewModelInitializer(LifecycleOwner owner, FactoryParams parametersSupplier) {
      super(0);
      this.owner = owner;
      this.parametersSupplier = parametersSupplier;
   }
   
}
