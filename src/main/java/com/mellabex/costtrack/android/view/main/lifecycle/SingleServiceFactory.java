package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.CategoryRepository;
import unnamed.ClassReferences;
import unnamed.DependencyScope;
import unnamed.FunctionBase;
import unnamed.InjectionParameters;
import unnamed.ParameterChecks;
import unnamed.RealmProvider;
import unnamed.TwoArgFunction;

/**
 * Supplies the category repository from the scope's Realm provider; the holder is checked for null
 * but not read.
 */
public final class SingleServiceFactory extends FunctionBase implements TwoArgFunction {
    public static final SingleServiceFactory INSTANCE = new SingleServiceFactory();

    public SingleServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        DependencyScope scope = (DependencyScope) scopeObject;
        InjectionParameters parametersHolder = (InjectionParameters) parametersObject;
        ParameterChecks.checkParameterNotNull(scope, "$this$single");
        ParameterChecks.checkParameterNotNull(parametersHolder, "it");
        // The factory itself creates a new repository on each call; whether one instance is shared
        // depends on how the scope registers it.
        return new CategoryRepository((RealmProvider) scope.resolve(null, ClassReferences.classOf(RealmProvider.class), null));
    }
}
