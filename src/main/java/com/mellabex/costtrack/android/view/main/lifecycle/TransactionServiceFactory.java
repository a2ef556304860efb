package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.BudgetViewBinder;
import unnamed.DateRangeFormatter;
import unnamed.Function2;
import unnamed.Lambda;
import unnamed.LocaleHelper;
import unnamed.Reflection;
import unnamed.Scope;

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
        // Context, LocaleHelper and DateRangeFormatter are resolved in this order, so all three
        // must be registered in the scope.
        return new BudgetViewBinder((Context) scope.b(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (LocaleHelper) scope.b(null, Reflection.getOrCreateKotlinClass(LocaleHelper.class), null),
                (DateRangeFormatter) scope.b(null, Reflection.getOrCreateKotlinClass(DateRangeFormatter.class), null));
    }
}
