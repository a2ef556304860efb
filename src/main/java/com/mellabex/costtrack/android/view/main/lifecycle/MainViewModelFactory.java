/*
 * Koin definition that builds a RecordRepository from four collaborators resolved from the calling
 * scope: CategoryRepository, Mapper, EntryDao and LocalStore.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CategoryRepository;
import unnamed.EntryDao;
import unnamed.LocalStore;
import unnamed.Mapper;
import unnamed.RecordRepository;

public final class MainViewModelFactory extends Lambda implements Function2 {
    /**
     * One stateless shared instance serves as the definition function.
     */
    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    public MainViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$factory = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookups run in argument order, so the first unresolved type aborts the call. The
        // LocalStore comes from whatever definition provides it, such as the Context-backed store
        // defined here. The TrackerRepository and TransferAddViewModel definitions both resolve
        // RecordRepository by class.
        return new RecordRepository(
                (CategoryRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(CategoryRepository.class), null, null),
                (Mapper) $this$factory.get(Reflection.getOrCreateKotlinClass(Mapper.class), null, null),
                (EntryDao) $this$factory.get(Reflection.getOrCreateKotlinClass(EntryDao.class), null, null),
                (LocalStore) $this$factory.get(Reflection.getOrCreateKotlinClass(LocalStore.class), null, null));
    }
}
