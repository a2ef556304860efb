package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Analytics;
import unnamed.AmountFormatter;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.LedgerRepository;
import unnamed.RecordRepository;
import unnamed.Reflection;
import unnamed.SettingsRepository;
import unnamed.SheetBalanceService;
import unnamed.TrackerDataSource;
import unnamed.TrackerRepository;
import unnamed.TransactionScope;

/**
 * Factory that assembles TrackerRepository from seven services; a new repository is built on every
 * lookup.
 */
public final class TrackerRepositoryFactoryDefinition extends FunctionBase implements Function2 {
    public static final TrackerRepositoryFactoryDefinition INSTANCE = new TrackerRepositoryFactoryDefinition();

    public TrackerRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$factory = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // RecordRepository here comes from the MainViewModelFactory definition, and Analytics from
        // the single one, so every tracker shares one Analytics instance.
        return new TrackerRepository(
                (LedgerRepository) $this$factory.get(null, Reflection.getOrCreateKotlinClass(LedgerRepository.class), null),
                (SheetBalanceService) $this$factory.get(null, Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null),
                (TrackerDataSource) $this$factory.get(null, Reflection.getOrCreateKotlinClass(TrackerDataSource.class), null),
                (SettingsRepository) $this$factory.get(null, Reflection.getOrCreateKotlinClass(SettingsRepository.class), null),
                (RecordRepository) $this$factory.get(null, Reflection.getOrCreateKotlinClass(RecordRepository.class), null),
                (AmountFormatter) $this$factory.get(null, Reflection.getOrCreateKotlinClass(AmountFormatter.class), null),
                (Analytics) $this$factory.get(null, Reflection.getOrCreateKotlinClass(Analytics.class), null));
    }
}
