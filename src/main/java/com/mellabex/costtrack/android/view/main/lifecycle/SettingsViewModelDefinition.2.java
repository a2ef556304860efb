package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.EntryRepository;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Preferences;
import unnamed.Reflection;
import unnamed.ResourceProvider;
import unnamed.SettingsInteractor;
import unnamed.SettingsViewModel;
import unnamed.TransactionScope;

/**
 * Settings view model built from preferences, interactor, resources and entry repository, with no
 * call arguments.
 */
public final class SettingsViewModelDefinition extends FunctionBase implements Function2 {
    public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

    public SettingsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$viewModel = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // All four are looked up per creation; a missing binding fails creation of the view model.
        return new SettingsViewModel(
                (Preferences) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(Preferences.class), null),
                (SettingsInteractor) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(SettingsInteractor.class), null),
                (ResourceProvider) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null),
                (EntryRepository) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(EntryRepository.class), null));
    }
}
