/*
 * Base for the record-add fragments. On the first getInteractionComponent call it lazily fetches a
 * RealmHolder from Koin and returns that holder's ledgerRepository. It also empties a view cache
 * whenever the view is destroyed. Subclasses override clearViewCache to clear their own map
 * instead.
 */
package com.mellabex.costtrack.android.view.recordadd;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

import unnamed.LedgerRepository;
import unnamed.RealmHolder;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class InteractionComponentFragment extends Fragment {

    public final Lazy componentHolder = LazyKt.lazy(new InteractionComponentSupplier(this));

    public final LinkedHashMap viewCache = new LinkedHashMap();

    public InteractionComponentFragment() {
        super();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * The first call resolves the holder through the Lazy; later calls on the same fragment reuse
     * that instance.
     */
    public final LedgerRepository getInteractionComponent() {
        return ((RealmHolder) this.componentHolder.getValue()).ledgerRepository;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
