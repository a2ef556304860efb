/*
 * Koin definition that builds a TrackerRepository from seven inputs taken from the calling scope.
 * Six are resolved directly by class. The first is the ledgerRepository field read off the
 * resolved RealmHolder, so no separate ledger definition is consulted. Arguments are evaluated
 * left to right, and the first failed lookup ends the call before later ones run.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.AmountFormatter;
import unnamed.Analytics;
import unnamed.LedgerRepository;
import unnamed.RecordRepository;
import unnamed.SettingsRepository;
import unnamed.SheetBalanceService;
import unnamed.RealmHolder;
import unnamed.RealmRepository;
import unnamed.TrackerRepository;

public final class TrackerRepositoryFactoryDefinition extends Lambda implements Function2 {
    /**
     * One stateless shared instance serves every resolution.
     */
    public static final TrackerRepositoryFactoryDefinition INSTANCE = new TrackerRepositoryFactoryDefinition();

    public TrackerRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$factory = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The field value is taken at resolution time and passed straight to the constructor, so
        // the tracker receives whatever RealmHolder holds there at that moment. Analytics,
        // resolved last, comes from whichever Analytics definition is registered.
        return new TrackerRepository(
                ((RealmHolder) $this$factory.get(Reflection.getOrCreateKotlinClass(RealmHolder.class), null, null)).ledgerRepository,
                (SheetBalanceService) $this$factory.get(Reflection.getOrCreateKotlinClass(SheetBalanceService.class), null, null),
                (RealmRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(RealmRepository.class), null, null),
                (SettingsRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null),
                (RecordRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(RecordRepository.class), null, null),
                (AmountFormatter) $this$factory.get(Reflection.getOrCreateKotlinClass(AmountFormatter.class), null, null),
                (Analytics) $this$factory.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
    }
}
