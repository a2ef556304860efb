/*
 * A Kotlin zero-argument function that ViewSheetGroupsFragment wraps in a lazy, so the Koin lookup
 * of GroupsViewModel runs only on the first getValue and is scoped to the owner's ViewModelStore.
 */
package com.mellabex.costtrack.android.view.group.view;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import unnamed.GroupsViewModel;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

// Resolves the GroupsViewModel for the given owner.
public final class ViewModelLazyProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public ViewModelLazyProvider(ViewModelStoreOwner owner) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KClass kClass = Reflection.getOrCreateKotlinClass(GroupsViewModel.class);
        // A repeat lookup on the same owner returns the instance already held in its store.
        return ViewModelStoreOwnerExtKt.getViewModel(owner, null, null, kClass, null);
    }
}
