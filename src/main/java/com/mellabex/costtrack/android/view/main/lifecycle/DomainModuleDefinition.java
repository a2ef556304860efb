package com.mellabex.costtrack.android.view.main.lifecycle;

import java.util.ArrayList;

import unnamed.CategoryRepository;
import unnamed.CategoryRepository2;
import unnamed.DataSource2;
import unnamed.EntryDao;
import unnamed.ExpenseRepository2;
import unnamed.Locale2;
import unnamed.Logger2;
import unnamed.Mapper;
import unnamed.ReceiptRepository;
import unnamed.TransactionRepository;
import unnamed.Validator;
import unnamed.ao0;
import unnamed.f21;
import unnamed.oc0;
import unnamed.tb2;
import unnamed.vs0;
import unnamed.x81;
import unnamed.za;
import unnamed.zm1;

/**
 * Registers the domain-level singletons (kind 1): repositories, validator, mapper, logger, locale,
 * data source and DAO.
 */
public final class DomainModuleDefinition extends vs0 implements oc0 {
    public static final DomainModuleDefinition instance = new DomainModuleDefinition();

    public DomainModuleDefinition() {
        super(1);
    }

    @Override
    public final Object h(Object o) {
        f21 module = (f21) o;
        ao0.f(module, "$this$module");
        ExpenseRepository2Definition expenseRepository2Definition = ExpenseRepository2Definition.instance;
        za definition = new za<>(zm1.a(ExpenseRepository2.class));
        definition.c = expenseRepository2Definition;
        boolean lastOverride = true;
        definition.f = 1;
        // These two module flags are copied into every definition the module adds.
        boolean createdAtStart = module.c;
        x81 options = definition.d;
        options.a = createdAtStart;
        boolean override = module.d;
        options.b = override;
        ArrayList definitions = module.a;
        definitions.add(definition);

        CategoryRepositoryDefinition categoryRepositoryDefinition = CategoryRepositoryDefinition.instance;
        definition = new za<>(zm1.a(CategoryRepository.class));
        definition.c = categoryRepositoryDefinition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        ValidatorDefinition validatorDefinition = ValidatorDefinition.instance;
        definition = new za<>(zm1.a(Validator.class));
        definition.c = validatorDefinition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        CategoryRepository2Definition categoryRepository2Definition = CategoryRepository2Definition.instance;
        definition = new za<>(zm1.a(CategoryRepository2.class));
        definition.c = categoryRepository2Definition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        MapperDefinition mapperDefinition = MapperDefinition.instance;
        definition = new za<>(zm1.a(Mapper.class));
        definition.c = mapperDefinition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        TransactionRepositoryDefinition transactionRepositoryDefinition = TransactionRepositoryDefinition.instance;
        definition = new za<>(zm1.a(TransactionRepository.class));
        definition.c = transactionRepositoryDefinition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        ReceiptRepositoryDefinition receiptRepositoryDefinition = ReceiptRepositoryDefinition.instance;
        definition = new za<>(zm1.a(ReceiptRepository.class));
        definition.c = receiptRepositoryDefinition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        Logger2Definition logger2Definition = Logger2Definition.instance;
        definition = new za<>(zm1.a(Logger2.class));
        definition.c = logger2Definition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        Locale2Definition locale2Definition = Locale2Definition.instance;
        definition = new za<>(zm1.a(Locale2.class));
        definition.c = locale2Definition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        DataSource2Definition dataSource2Definition = DataSource2Definition.instance;
        definition = new za<>(zm1.a(DataSource2.class));
        definition.c = dataSource2Definition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        EntryDaoDefinition entryDaoDefinition = EntryDaoDefinition.instance;
        definition = new za<>(zm1.a(EntryDao.class));
        definition.c = entryDaoDefinition;
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        // Ends up equal to override, like the other entries.
        if (!override) {
            lastOverride = false;
        }
        options.b = lastOverride;
        definitions.add(definition);
        return tb2.a;
    }
}
