/*
 * Builds, when invoked, a Koin ViewModelOwner from the back-stack entry of
 * record_interaction_component_graph found through the fragment's NavController. View models
 * resolved with it live as long as that graph entry, not the fragment.
 */
package com.mellabex.costtrack.android.view.recordadd;

import com.mellabex.costtrack.android.R;

import org.koin.androidx.viewmodel.ViewModelOwner;
import unnamed.AndroidUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DateTimeNavGraphSupplier extends Lambda implements Function0 {

    public final DateTimeChooserFragment fragment;

    public DateTimeNavGraphSupplier(DateTimeChooserFragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ViewModelOwner.Companion.fromAny(AndroidUtils.getNavController(this.fragment).getBackStackEntry(R.id.record_interaction_component_graph));
    }
}
