/*
 * Koin definition that assembles an ItemManager from eight collaborators, each resolved from the
 * calling scope by class with no qualifier or parameters. The lookups run in the order written, so
 * the first type without a definition stops the call before the ItemManager is built, and the
 * later lookups never run. The parameter object must be non-null but does not affect the result.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.ItemManager;
import unnamed.CategoryRepository2;
import unnamed.CategoryRepository;
import unnamed.ExpenseRepository2;
import unnamed.Mapper;
import unnamed.ResourceProvider;
import unnamed.SettingsPrefs;
import unnamed.TransactionRepository;
import unnamed.Validator;

public final class CategoryInteractorFactoryDefinition extends Lambda implements Function2 {
    public static final CategoryInteractorFactoryDefinition INSTANCE = new CategoryInteractorFactoryDefinition();

    public CategoryInteractorFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$factory = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup order here differs from the constructor's argument order; the named locals
        // carry each value to its slot.
        CategoryRepository2 categoryRepository2 =
                (CategoryRepository2) $this$factory.get(Reflection.getOrCreateKotlinClass(CategoryRepository2.class), null, null);
        ResourceProvider resourceProvider =
                (ResourceProvider) $this$factory.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
        CategoryRepository categoryRepository =
                (CategoryRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(CategoryRepository.class), null, null);
        // The local is named timerRepository, but it holds the TransactionRepository resolved from
        // the scope, and it goes into the third constructor slot.
        TransactionRepository timerRepository =
                (TransactionRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(TransactionRepository.class), null, null);
        Mapper mapper = (Mapper) $this$factory.get(Reflection.getOrCreateKotlinClass(Mapper.class), null, null);
        Validator validator = (Validator) $this$factory.get(Reflection.getOrCreateKotlinClass(Validator.class), null, null);
        ExpenseRepository2 expenseRepository2 =
                (ExpenseRepository2) $this$factory.get(Reflection.getOrCreateKotlinClass(ExpenseRepository2.class), null, null);
        SettingsPrefs settingsPrefs =
                (SettingsPrefs) $this$factory.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null);
        // The slots are CategoryRepository2, CategoryRepository, TransactionRepository, Mapper,
        // Validator, ExpenseRepository2, ResourceProvider, SettingsPrefs, so ResourceProvider,
        // fetched second, lands seventh.
        return new ItemManager(categoryRepository2, categoryRepository, timerRepository, mapper, validator,
                expenseRepository2, resourceProvider, settingsPrefs);
    }
}
