/*
 * Koin definition that builds a Timer2 from a TransactionRepository, EntryDao and Mapper resolved
 * from the calling scope by class, after null-checking both invoke arguments.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.EntryDao;
import unnamed.Mapper;
import unnamed.Timer2;
import unnamed.TransactionRepository;

public final class Timer2FactoryDefinition extends Lambda implements Function2 {
    /**
     * The class has no fields, so reusing this instance across resolutions carries no state
     * between calls.
     */
    public static final Timer2FactoryDefinition INSTANCE = new Timer2FactoryDefinition();

    public Timer2FactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$factory = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        // The lookups run only after both checks pass, left to right, so a missing
        // TransactionRepository stops the call before EntryDao and Mapper are requested.
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order is TransactionRepository, EntryDao, Mapper, as the constructor takes them.
        return new Timer2((TransactionRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null), (EntryDao) $this$factory.get(Reflection.getOrCreateKotlinClass(EntryDao.class), null, null), (Mapper) $this$factory.get(Reflection.getOrCreateKotlinClass(Mapper.class), null, null));
    }
}
