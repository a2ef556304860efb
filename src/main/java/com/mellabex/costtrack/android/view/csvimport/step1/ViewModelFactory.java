/*
 * Resolves ImportMapFieldsViewModel through Koin for the given ViewModelStoreOwner and serves as
 * the initializer of the fragment's lazy view model. The parameter supplier is handed to Koin, so
 * the intent Uri reaches the view model's definition.
 */
package com.mellabex.costtrack.android.view.csvimport.step1;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.ImportMapFieldsViewModel;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactory extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final Function0 valueSupplier;

    public ViewModelFactory(ViewModelStoreOwner owner, IntentUriProvider parametersProvider) {
        super(0);
        this.owner = owner;
        this.valueSupplier = parametersProvider;
    }

    @Override
    public final Object invoke() {
        KClass modelClass = Reflection.getOrCreateKotlinClass(ImportMapFieldsViewModel.class);
        Function0 supplier = valueSupplier;
        // Both options between the owner and the class are null, and Koin calls the supplier when
        // it needs the definition parameters.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, null, null, modelClass, supplier);
    }
}
