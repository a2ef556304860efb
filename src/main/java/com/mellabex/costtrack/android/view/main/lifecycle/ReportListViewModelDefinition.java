/*
 * Koin definition that resolves three collaborators from the calling scope and passes them to a
 * new GroupsViewModel; the caller's parameters are null-checked but take no part.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.RealmProvider;
import unnamed.ReportInteractor;
import unnamed.GroupsViewModel;
import unnamed.ResourceProvider;

/**
 * View model of the sheet groups screen (GroupsViewModel), built from the report interactor, resources and the shared
 * RealmProvider.
 */
public final class ReportListViewModelDefinition extends Lambda implements Function2 {
    /**
     * One stateless instance is reused as the definition function wherever it is registered.
     */
    public static final ReportListViewModelDefinition INSTANCE = new ReportListViewModelDefinition();

    public ReportListViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$viewModel = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolution order is ReportInteractor, ResourceProvider, RealmProvider, matching the
        // constructor. If the interactor comes from the report interactor definition here, that
        // lookup also needs Locale2 and SheetBalanceService, so a gap there fails this call too.
        return new GroupsViewModel((ReportInteractor) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ReportInteractor.class), null, null), (ResourceProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (RealmProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
    }
}
