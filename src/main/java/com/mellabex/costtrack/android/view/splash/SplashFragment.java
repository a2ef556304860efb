/*
 * Acts as the start destination that opens the record editor. Once the activity's graph_content
 * pane exists, it asks the lazily resolved SheetBalanceService for sort orders, queries the sheets
 * in that order and navigates to RecordAddAction for the first one. It passes the record type from
 * the fragment arguments. When there are no sheets, no navigation happens and the splash layout
 * stays visible.
 */
package com.mellabex.costtrack.android.view.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment;

import io.realm.RealmQuery;

import java.util.LinkedHashMap;

import unnamed.ExpenseRepository2;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import unnamed.RecordAddAction;
import kotlin.Lazy;
import unnamed.Sheet;
import unnamed.SheetBalanceService;
import io.realm.Sort;

public final class SplashFragment extends NavigationFragment {
    public final LinkedHashMap viewCache = new LinkedHashMap<>();
    /**
     * Resolved through SplashFragmentViewModelLoader on its first getValue, which happens only
     * after the graph_content check passes.
     */
    public final Lazy viewModelLazy$delegate;

    public SplashFragment() {
        super();
        SplashFragmentViewModelLoader loader = new SplashFragmentViewModelLoader(this);
        viewModelLazy$delegate = LazyKt.lazy(loader);
    }

    @Override
    public final void clearCaches() {
        this.viewCache.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_splash, container, false);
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
        // The nav host's first start comes while the activity's layout is still being inflated,
        // where the record editor cannot find its panes; AddRecordActivity then sets the graph
        // again with the record type, and that start opens the editor.
        if (this.requireActivity().findViewById(R.id.graph_content) == null) {
            return;
        }
        SheetBalanceService balanceService = (SheetBalanceService) this.viewModelLazy$delegate.getValue();
        // The pair holds field names and matching Sort directions; Realm's sort(String[], Sort[])
        // throws if the two arrays differ in length.
        Pair sortOrders = balanceService.getSortOrders();
        String[] orders = (String[]) sortOrders.getFirst();
        Sort[] sort = (Sort[]) sortOrders.getSecond();
        ExpenseRepository2 sheetDao = balanceService.sheetDao;
        Intrinsics.checkNotNullParameter(orders, "orders");
        Intrinsics.checkNotNullParameter(sort, "sort");
        RealmQuery query = sheetDao.getRealm().where(Sheet.class);
        query.sort(orders, sort);
        // Open the record editor for the first sheet in the current sort order
        Sheet sheet = (Sheet) query.findFirst();
        // An empty sheet table leaves the fragment on its splash layout.
        if (sheet != null) {
            String sheetId = sheet.getGuid();
            Bundle arguments = this.getArguments();
            // Without arguments the type is -1, but a bundle that lacks the key yields getInt's
            // default of 0.
            int recordType = arguments != null ? arguments.getInt("argRecordType") : -1;
            RecordAddFragment.Type type = RecordAddFragment.Type.GENERAL;
            Intrinsics.checkNotNullParameter(sheetId, "sheetId");
            // Navigates with the first sheet's guid and the resolved record type; the type passed
            // is always GENERAL.
            navigate(new RecordAddAction("", sheetId, recordType, null, type, 1), -1);
        }
    }
}
