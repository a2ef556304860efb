package com.mellabex.costtrack.android.view.backup.copy;

import unnamed.Logger3;
import unnamed.SignInViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.yt0;
import kotlin.jvm.internal.Reflection;

/**
 * Lazily resolves the SignInViewModel for the owner using the supplier's scope.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final yt0 owner;
    public final Function0 supplier;

    public ViewModelInitializer(yt0 owner, ActivityScopeProvider supplier) {
        super(0);
        this.owner = owner;
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        // Called once by the lazy holder on first getValue.
        return Logger3.resolveViewModel(this.owner, Reflection.getOrCreateKotlinClass(SignInViewModel.class), this.supplier);
    }
}
