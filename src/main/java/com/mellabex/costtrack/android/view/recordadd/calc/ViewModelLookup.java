package com.mellabex.costtrack.android.view.recordadd.calc;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import unnamed.SheetState;
import kotlin.jvm.functions.Function0;

/**
 * Lazily resolves the SheetState view model through Koin for the given fragment. The owner comes
 * from the lookup function, and the qualifier, state and parameters are left as null.
 */
public final class ViewModelLookup extends Lambda implements Function0
{
    @Override
    public final Object invoke() {
        return FragmentExtKt.getViewModel(
                (Fragment) this.fragment, null, null, (Function0)this.lookup,
                Reflection.getOrCreateKotlinClass(SheetState.class), null);
    }

    public ViewModelLookup(final Fragment fragment, final NavControllerLookup lookup) {
        super(0);
        this.fragment = fragment;
        this.lookup = lookup;
    }

    public final Fragment fragment;

    /**
     * Called by Koin to find the view-model owner, so the scope follows NavControllerLookup rather
     * than the fragment itself.
     */
    public final Function0 lookup;
}
