/*
 * Koin definition that creates a Validator around the RealmProvider resolved from the calling
 * scope, after checking both invoke arguments for null.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.RealmProvider;
import unnamed.Validator;

public final class ValidatorSingleDefinition extends Lambda implements Function2 {
    /**
     * The class holds no state, so one shared instance is enough.
     */
    public static final ValidatorSingleDefinition INSTANCE = new ValidatorSingleDefinition();

    public ValidatorSingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$single = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call creates a new Validator. When this definition supplies Validator, its result
        // is what the category definition resolves while assembling its ItemManager.
        return new Validator((RealmProvider) $this$single.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
    }
}
