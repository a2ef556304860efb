/*
 * A Koin definition function: called with the resolving scope and the definition parameters, it
 * returns a new SettingsViewModel. All four constructor arguments are resolved from that scope
 * without qualifier or parameters. INSTANCE is the one shared function object, and super(2) gives
 * it an arity of two.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.DataResetter;
import unnamed.EntryRepository;
import unnamed.ResourceProvider;
import unnamed.SettingsPrefs;
import unnamed.SettingsViewModel;

/**
 * Settings view model built from preferences, the data resetter, resources and entry repository, with no
 * call arguments.
 */
public final class SettingsScreenDefinition extends Lambda implements Function2 {
    public static final SettingsScreenDefinition INSTANCE = new SettingsScreenDefinition();

    public SettingsScreenDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        // The casts throw ClassCastException if the function is called with anything other than a
        // Scope and DefinitionParameters.
        Scope $this$viewModel = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // A null for either argument throws before anything is resolved.
        Intrinsics.checkNotNullParameter(it, "it");
        // All four are looked up per creation; a missing binding fails creation of the view model.
        return new SettingsViewModel(
                (SettingsPrefs) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null),
                (DataResetter) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DataResetter.class), null, null),
                (ResourceProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
                (EntryRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(EntryRepository.class), null, null));
    }
}
