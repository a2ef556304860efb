/*
 * Shows a fixed instruction layout and, once the view exists, installs the layout's toolbar as the
 * host activity's action bar. The fragment keeps no view model and no state besides a cache map,
 * which is cleared whenever the view is destroyed.
 */
package com.mellabex.costtrack.android.view.csvimport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ImportInstructionFragment extends NavigationFragment {
    public final LinkedHashMap cache = new LinkedHashMap();

    @Override
    public final void clearCaches() {
        this.cache.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_import_instruction, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearCaches();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // This runs in onViewCreated because the toolbar exists only after inflation; the layout
        // must contain the toolbar id.
        ImportInstructionFragment.this.getMainActivity().setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
    }
}
