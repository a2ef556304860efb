/*
 * Zero-argument function that fetches the SignInViewModel through Koin for the owning fragment,
 * passing the supplied owner provider so the instance belongs to the provider's owner instead of
 * the fragment. The null arguments request no qualifier, state or parameters.
 */
package com.mellabex.costtrack.android.view.backup.copy;

import androidx.fragment.app.Fragment;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import unnamed.SignInViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final Fragment owner;
    public final Function0 supplier;

    public ViewModelInitializer(Fragment owner, ActivityScopeProvider supplier) {
        super(0);
        this.owner = owner;
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        return FragmentExtKt.getViewModel(this.owner, null, null, this.supplier, Reflection.getOrCreateKotlinClass(SignInViewModel.class), null);
    }
}
