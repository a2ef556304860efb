/*
 * Shows sheet information while adding a record. After inflating its layout, it subscribes a
 * FragmentObserver to the sheets LiveData of a Koin-provided SheetBalanceService, bound to the
 * view's lifecycle. It lazily holds a SheetState scoped to the record_interaction_component_graph
 * entry and the "KEY_SHEET_ID" argument. findCachedView memoizes view lookups until the view is
 * destroyed.
 */
package com.mellabex.costtrack.android.view.recordadd;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellabex.costtrack.android.R;

import java.util.LinkedHashMap;

import unnamed.FragmentObserver;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.SheetBalanceService;
import kotlin.jvm.functions.Function0;

public final class SheetInfoFragment extends InteractionComponentFragment {

    public final Lazy viewModel = LazyKt.lazy(
            new SheetInfoViewModelSupplier(this, new SheetInfoNavGraphSupplier(this)));

    public final Lazy liveDataProvider = LazyKt.lazy(new SheetInfoComponentSupplier(this));

    /**
     * Null when there are no arguments or the key is absent; read on first getValue and then kept
     * for the fragment's lifetime.
     */
    public final Lazy sheetId = LazyKt.lazy(new SheetInfoSheetIdSupplier());

    public final LinkedHashMap viewCache6 = new LinkedHashMap();

    public SheetInfoFragment() {
        super();
    }

    @Override  // com.mellabex.costtrack.android.view.recordadd.InteractionComponentFragment
    public void clearViewCache() {
        this.viewCache6.clear();
    }

    // Looks up a view of the fragment's layout by id, caching the result.
    public final View findCachedView(int id) {
        // Only non-null lookups are cached. A miss before the view exists, or for an absent id,
        // returns null and is retried next time. Entries last until onDestroyView empties the map,
        // so views from an old hierarchy are not returned.
        View record = (View) this.viewCache6.get(id);
        if(record == null) {
            View root = this.getView();
            if(root != null) {
                record = root.findViewById(id);
                if(record != null) {
                    this.viewCache6.put(id, record);
                    return record;
                }

                return null;
            }

            return null;
        }

        return record;
    }

    @Override  // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_sheet_info, container, false);
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view gets exactly one subscription.
        super.onViewCreated(view, savedInstanceState);
        ((SheetBalanceService) this.liveDataProvider.getValue()).createSheetsLiveData().observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 3));
    }

    final class SheetInfoSheetIdSupplier extends Lambda implements Function0 {

        SheetInfoSheetIdSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BaseBundle arguments = SheetInfoFragment.this.getArguments();
            return arguments != null ? arguments.getString("KEY_SHEET_ID") : null;
        }
    }
}
