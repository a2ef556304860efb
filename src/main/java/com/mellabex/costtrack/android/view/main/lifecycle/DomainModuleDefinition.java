/*
 * Fills a Koin module with domain-level singletons. Each is a Kind.Single definition in the root
 * scope, keyed by the class literal given as its primary type. App's constructor invokes the
 * shared instance once on a fresh module, and StartKoinAction later loads that module with the
 * other three. Nothing is built here: each factory object runs on the first request for its key,
 * and the result is then kept for the container's life and shared by every requester.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import java.util.Collections;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

import unnamed.CategoryRepository2;
import unnamed.CategoryRepository;
import unnamed.DataSource2;
import unnamed.EntryDao;
import unnamed.ExpenseRepository2;
import unnamed.Locale2;
import unnamed.Logger2;
import unnamed.Mapper;
import unnamed.RealmRepository;
import unnamed.TransactionRepository;
import unnamed.Validator;

/**
 * Registers the domain-level singletons (Kind.Single): repositories, validator, mapper, logger, locale,
 * data source and DAO.
 */
public final class DomainModuleDefinition extends Lambda implements Function1 {
    /**
     * One shared instance is enough, since invoke keeps no state and only adds to the module it
     * receives.
     */
    public static final DomainModuleDefinition instance = new DomainModuleDefinition();

    /**
     * Arity 1: invoke takes the Module to fill.
     */
    public DomainModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // An argument of the wrong type fails here with ClassCastException; a null one fails at
        // the next check.
        Module module = (Module) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // makeOptions copies the module's createdAtStart and override flags into every definition.
        Qualifier rootScope = module.getRootScope();
        // The set is the module's own, so the module is changed in place and needs no return
        // value.
        HashSet<BeanDefinition<?>> definitions = module.getDefinitions();
        BeanDefinition definition;

        ExpenseRepository2SingleDefinition expenseRepository2Definition = ExpenseRepository2SingleDefinition.INSTANCE;
        // ExpenseRepository2 has its own key, separate from the ExpenseRepository factory in the
        // interactor module. With no bind between them, a request for one type never yields the
        // other.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ExpenseRepository2.class),
                null, expenseRepository2Definition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        SingleServiceFactory categoryRepositoryDefinition = SingleServiceFactory.INSTANCE;
        // SingleServiceFactory serves CategoryRepository. The CategoryRepository2 entry below is a
        // different key with its own single.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(CategoryRepository.class),
                null, categoryRepositoryDefinition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        ValidatorSingleDefinition validatorDefinition = ValidatorSingleDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Validator.class),
                null, validatorDefinition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        WalletRepositoryFactory categoryRepository2Definition = WalletRepositoryFactory.INSTANCE;
        // WalletRepositoryFactory serves CategoryRepository2.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(CategoryRepository2.class),
                null, categoryRepository2Definition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        TokenStoreFactory mapperDefinition = TokenStoreFactory.INSTANCE;
        // From here on the factory names differ from their keys: TokenStoreFactory serves Mapper,
        // SettingsRepositoryFactory serves TransactionRepository and PreferencesFactory serves
        // RealmRepository. Only the class literal is matched.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Mapper.class),
                null, mapperDefinition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        SettingsRepositoryFactory transactionRepositoryDefinition = SettingsRepositoryFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(TransactionRepository.class),
                null, transactionRepositoryDefinition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        PreferencesFactory realmRepositoryDefinition = PreferencesFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(RealmRepository.class),
                null, realmRepositoryDefinition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        DataSourceFactory logger2Definition = DataSourceFactory.INSTANCE;
        // DataSourceFactory serves Logger2, and SyncServiceFactory below serves Locale2; each is
        // built once.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Logger2.class),
                null, logger2Definition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        SyncServiceFactory locale2Definition = SyncServiceFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Locale2.class),
                null, locale2Definition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        DataSource2SingleDefinition dataSource2Definition = DataSource2SingleDefinition.INSTANCE;
        // DataSource2SingleDefinition serves DataSource2.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(DataSource2.class),
                null, dataSource2Definition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        BackupServiceFactory entryDaoDefinition = BackupServiceFactory.INSTANCE;
        // BackupServiceFactory serves EntryDao, the last of this module's singles.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(EntryDao.class),
                null, entryDaoDefinition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        // A Kotlin Function1 must return a value; Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
