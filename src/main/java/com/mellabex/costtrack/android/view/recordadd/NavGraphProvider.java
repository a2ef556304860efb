package com.mellabex.costtrack.android.view.recordadd;

import com.mellabex.costtrack.android.R;

import unnamed.AndroidUtils;
import kotlin.jvm.internal.Lambda;
import unnamed.ValueSupplier;

public final class NavGraphProvider extends Lambda implements ValueSupplier {

    @Override
    public final Object get() {
        // Gives the record interaction navigation graph's entry, whose scope the SheetState view
        // model lives in, shared by the fragments in that graph.
        return AndroidUtils.getNavController(this.fragment).h(R.id.record_interaction_component_graph);
    }

    public final CategoryChooserFragment fragment;

    public NavGraphProvider(CategoryChooserFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
