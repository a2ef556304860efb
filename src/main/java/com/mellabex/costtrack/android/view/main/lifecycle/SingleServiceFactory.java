/*
 * Koin definition lambda that builds a CategoryRepository over the RealmProvider resolved from the
 * given scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CategoryRepository;
import unnamed.RealmProvider;

public final class SingleServiceFactory extends Lambda implements Function2 {
    /**
     * One instance serves every invocation because the lambda keeps no state.
     */
    public static final SingleServiceFactory INSTANCE = new SingleServiceFactory();

    public SingleServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parametersHolder = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        // The parameters are checked for null and then ignored.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // RealmProvider is resolved with no qualifier or parameters, and if the scope has no such
        // definition the lookup throws and no repository is built.
        return new CategoryRepository((RealmProvider) scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
    }
}
