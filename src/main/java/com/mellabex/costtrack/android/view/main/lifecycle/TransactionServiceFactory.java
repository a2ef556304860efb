package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.BudgetViewBinder;
import unnamed.DateRangeFormatter;
import unnamed.PriceFormatter;

/**
 * Saves a single instance of BudgetViewBinder to the Koin container.
 */
public final class TransactionServiceFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the definition.
     */
    public static final TransactionServiceFactory INSTANCE = new TransactionServiceFactory();

    public TransactionServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Context, PriceFormatter and DateRangeFormatter are resolved in this order, so all three
        // must be registered in the scope.
        return new BudgetViewBinder((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (PriceFormatter) scope.get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null),
                (DateRangeFormatter) scope.get(Reflection.getOrCreateKotlinClass(DateRangeFormatter.class), null, null));
    }
}
