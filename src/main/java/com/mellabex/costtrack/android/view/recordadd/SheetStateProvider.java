/*
 * Gets or creates the SheetState view model through Koin for the given fragment, using the owner
 * returned by navGraphProvider. The view model therefore belongs to that owner, not to the
 * fragment alone. Nothing is resolved until invoke runs, which with a lazy delegate means first
 * access.
 */
package com.mellabex.costtrack.android.view.recordadd;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import unnamed.SheetState;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class SheetStateProvider extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SheetState.class);
        Function0 navGraphProvider = this.navGraphProvider;
        return FragmentExtKt.getViewModel(this.fragment, null, null, navGraphProvider, viewModelClass, null);
    }

    public final Fragment fragment;

    public final Function0 navGraphProvider;

    public SheetStateProvider(Fragment fragment, NavGraphProvider navGraphProvider) {
        super(0);
        this.fragment = fragment;
        this.navGraphProvider = navGraphProvider;
    }
}
