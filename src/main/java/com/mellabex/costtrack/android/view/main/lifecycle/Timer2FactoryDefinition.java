package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.EntryDao;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Mapper;
import unnamed.Reflection;
import unnamed.Timer2;
import unnamed.TimerRepository;
import unnamed.TransactionScope;

/**
 * Factory building Timer2 from the timer repository, entry dao and mapper on each lookup.
 */
public final class Timer2FactoryDefinition extends FunctionBase implements Function2 {
    public static final Timer2FactoryDefinition INSTANCE = new Timer2FactoryDefinition();

    public Timer2FactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$factory = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order is TimerRepository, EntryDao, Mapper, as the constructor takes them.
        return new Timer2((TimerRepository) $this$factory.get(null, Reflection.getOrCreateKotlinClass(TimerRepository.class),
                null), (EntryDao) $this$factory.get(null,
                Reflection.getOrCreateKotlinClass(EntryDao.class), null), (Mapper) $this$factory.get(null,
                Reflection.getOrCreateKotlinClass(Mapper.class), null));
    }
}
