/*
 * Forwards each field list emitted by the mapped fieldsLoaded stream to the adapter, which
 * replaces the list it shows.
 */
package com.mellabex.costtrack.android.view.csvimport.step1;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import unnamed.SelectableFieldAdapter;
import kotlin.Unit;

public final class ListUpdateHandler extends Lambda implements Function1 {
    public final SelectableFieldAdapter adapter;

    public ListUpdateHandler(SelectableFieldAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // A null list throws here instead of reaching the adapter.
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.adapter.submitList(list);
        return Unit.INSTANCE;
    }
}
