/*
 * Supplies the chart view model on demand: invoke asks Koin's getViewModel for a ChartViewModel
 * tied to the owner's ViewModelStore, passing null for the optional arguments. LineChartFragment
 * wraps it in LazyKt.lazy, so invoke runs only on the first getViewModel call.
 */
package com.mellabex.costtrack.android.view.linechart;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.ChartViewModel;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/*
 * Lazily resolves the chart view model for the given owner.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {

    public final ViewModelStoreOwner owner;

    @Override
    public final Object invoke() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChartViewModel.class);
        return ViewModelStoreOwnerExtKt.getViewModel(this.owner, null, null, viewModelClass, null);
    }

    public ViewModelInitializer(ViewModelStoreOwner lifecycleOwner) {
        super(0);
        this.owner = lifecycleOwner;
    }
}
