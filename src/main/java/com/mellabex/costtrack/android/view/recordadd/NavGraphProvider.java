/*
 * When invoked, wraps the back stack entry of the record interaction navigation graph as a Koin
 * view model owner. View models requested with it are scoped to that graph, which must already be
 * on the fragment's back stack.
 */
package com.mellabex.costtrack.android.view.recordadd;

import com.mellabex.costtrack.android.R;

import org.koin.androidx.viewmodel.ViewModelOwner;
import unnamed.AndroidUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NavGraphProvider extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return ViewModelOwner.Companion.fromAny(AndroidUtils.getNavController(this.fragment).getBackStackEntry(R.id.record_interaction_component_graph));
    }

    public final CategoryChooserFragment fragment;

    public NavGraphProvider(CategoryChooserFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
