package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.CategoryRepository;
import unnamed.EntryDao;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.LocalStore;
import unnamed.Mapper;
import unnamed.RecordRepository;
import unnamed.Reflection;
import unnamed.TransactionScope;

/**
 * Despite the class name, this factory returns a RecordRepository, with a new one built on every
 * lookup.
 */
public final class MainViewModelFactory extends FunctionBase implements Function2 {
    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    public MainViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$factory = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Four dependencies are looked up in the order the constructor takes them; if any type is
        // not bound, the lookup fails before the repository is built.
        return new RecordRepository(
                (CategoryRepository) $this$factory.get(null, Reflection.getOrCreateKotlinClass(CategoryRepository.class),
                        null),
                (Mapper) $this$factory.get(null, Reflection.getOrCreateKotlinClass(Mapper.class), null),
                (EntryDao) $this$factory.get(null, Reflection.getOrCreateKotlinClass(EntryDao.class), null),
                (LocalStore) $this$factory.get(null, Reflection.getOrCreateKotlinClass(LocalStore.class), null));
    }
}
