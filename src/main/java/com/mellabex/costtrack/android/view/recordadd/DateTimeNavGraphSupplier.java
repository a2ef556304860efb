package com.mellabex.costtrack.android.view.recordadd;

import com.mellabex.costtrack.android.R;

import unnamed.AndroidUtils;
import kotlin.jvm.internal.Lambda;
import unnamed.ValueSupplier;

/**
 * Resolves the navigation back-stack entry for the record interaction graph. The view model is
 * scoped to that entry.
 */
public final class DateTimeNavGraphSupplier extends Lambda implements ValueSupplier {

    public final DateTimeChooserFragment fragment;

    public DateTimeNavGraphSupplier(DateTimeChooserFragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AndroidUtils.getNavController(this.fragment).h(R.id.record_interaction_component_graph);
    }
}
