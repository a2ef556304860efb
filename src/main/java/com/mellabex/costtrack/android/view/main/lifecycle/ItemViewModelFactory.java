package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ChartParams;
import unnamed.ClassReferences;
import unnamed.DependencyScope;
import unnamed.FunctionBase;
import unnamed.InjectionParameters;
import unnamed.ItemRepository;
import unnamed.ItemViewModel;
import unnamed.ParameterChecks;
import unnamed.ResourceProvider;
import unnamed.TwoArgFunction;

/**
 * Builds an item view model from the chart parameters at position 0 of the holder.
 */
public final class ItemViewModelFactory extends FunctionBase implements TwoArgFunction {
    public static final ItemViewModelFactory INSTANCE = new ItemViewModelFactory();

    public ItemViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        DependencyScope scope = (DependencyScope) scopeObject;
        InjectionParameters parametersHolder = (InjectionParameters) parametersObject;
        ParameterChecks.checkParameterNotNull(scope, "$this$viewModel");
        ParameterChecks.checkParameterNotNull(parametersHolder, "<name for destructuring parameter 0>");
        ChartParams param = (ChartParams) parametersHolder.elementAt(0);
        // The chart parameters are passed on when resolving the repository, so each chart gets a
        // repository built for its own parameters; the category and period are also handed
        // straight to the view model.
        return new ItemViewModel(
                (ItemRepository) scope.resolve(new ItemRepositoryParameters(param), ClassReferences.classOf(ItemRepository.class), null),
                (ResourceProvider) scope.resolve(null, ClassReferences.classOf(ResourceProvider.class), null),
                param.category, param.periodStart, param.periodEnd);
    }
}
