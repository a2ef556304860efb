package com.mellabex.costtrack.android.view.recordadd;

import com.mellabex.costtrack.android.R;

import unnamed.AndroidUtils;
import kotlin.jvm.internal.Lambda;
import unnamed.ValueSupplier;

/**
 * Scopes the SheetState view model to the record interaction graph entry, the same scope
 * DateTimeChooserFragment uses.
 */
public final class SheetInfoNavGraphSupplier extends Lambda implements ValueSupplier {

    public final SheetInfoFragment fragment;

    public SheetInfoNavGraphSupplier(SheetInfoFragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return AndroidUtils.getNavController(this.fragment).h(R.id.record_interaction_component_graph);
    }
}
