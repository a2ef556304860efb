package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.CategoryInteractor;
import unnamed.CategoryRepository;
import unnamed.CategoryRepository2;
import unnamed.ExpenseRepository2;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Mapper;
import unnamed.ResourceProvider;
import unnamed.Reflection;
import unnamed.SettingsPrefs;
import unnamed.TimerRepository;
import unnamed.TransactionScope;
import unnamed.Validator;

/**
 * Factory for CategoryInteractor, built from eight dependencies each looked up into a local first.
 */
public final class CategoryInteractorFactoryDefinition extends FunctionBase implements Function2 {
    public static final CategoryInteractorFactoryDefinition INSTANCE = new CategoryInteractorFactoryDefinition();

    public CategoryInteractorFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$factory = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookups run in this order, so if a binding is missing the error names the first unbound
        // type in this list.
        CategoryRepository2 categoryRepository2 =
                (CategoryRepository2) $this$factory.get(null, Reflection.getOrCreateKotlinClass(CategoryRepository2.class), null);
        ResourceProvider resourceProvider =
                (ResourceProvider) $this$factory.get(null, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null);
        CategoryRepository categoryRepository =
                (CategoryRepository) $this$factory.get(null, Reflection.getOrCreateKotlinClass(CategoryRepository.class), null);
        TimerRepository timerRepository =
                (TimerRepository) $this$factory.get(null, Reflection.getOrCreateKotlinClass(TimerRepository.class), null);
        Mapper mapper = (Mapper) $this$factory.get(null, Reflection.getOrCreateKotlinClass(Mapper.class), null);
        Validator validator = (Validator) $this$factory.get(null, Reflection.getOrCreateKotlinClass(Validator.class), null);
        ExpenseRepository2 expenseRepository2 =
                (ExpenseRepository2) $this$factory.get(null, Reflection.getOrCreateKotlinClass(ExpenseRepository2.class), null);
        SettingsPrefs settingsPrefs =
                (SettingsPrefs) $this$factory.get(null, Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null);
        // Constructor order differs from lookup order: resourceProvider is passed seventh, not
        // second; keep it in line with the constructor.
        return new CategoryInteractor(categoryRepository2, categoryRepository, timerRepository, mapper, validator,
                expenseRepository2, resourceProvider, settingsPrefs);
    }
}
