/*
 * Fills a Koin module with the interactor-layer bindings in the root scope, keyed by the class
 * literal given as primary type. Each Kind.Factory entry yields a new object per request that only
 * its requester holds. Koin caches none of them, so state kept in one instance is never seen
 * through another lookup. App's constructor invokes the shared instance on a fresh module, and
 * StartKoinAction loads it with the others. A factory here may request singles from the other
 * modules, because every definition resolves only when asked for.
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

import unnamed.ItemManager;
import unnamed.CsvImportRepository;
import unnamed.CurrencyRepository;
import unnamed.DataResetter;
import unnamed.DiagramInteractor;
import unnamed.EntryRepository;
import unnamed.ExpenseRepository;
import unnamed.Formatter2;
import unnamed.PreferencesStore;
import unnamed.RecordRepository;
import unnamed.ReportInteractor;
import unnamed.ServiceBundle;
import unnamed.SettingsRepository;
import unnamed.SheetBalanceService;
import unnamed.SortOrderSelector;
import unnamed.Timer2;
import unnamed.TrackerRepository;

/**
 * Registers the interactor bindings. All use Kind.Factory except CsvImportRepository and ServiceBundle
 * at the end, which are singles like those in the other modules.
 */
public final class InteractorModuleDefinition extends Lambda implements Function1 {
    /**
     * One shared instance is enough, since invoke keeps no state and only adds to the module it
     * receives.
     */
    public static final InteractorModuleDefinition instance = new InteractorModuleDefinition();

    /**
     * Arity 1: invoke takes the Module to fill.
     */
    public InteractorModuleDefinition() {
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
        // Entries go into the module's own set, so the module passed in is changed in place.
        HashSet<BeanDefinition<?>> definitions = module.getDefinitions();
        BeanDefinition definition;

        EntryFactoryDefinition sheetBalanceServiceDefinition = EntryFactoryDefinition.INSTANCE;
        // EntryFactoryDefinition serves SheetBalanceService. As a factory it builds a new one per
        // request, so two requesters each get their own.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SheetBalanceService.class),
                null, sheetBalanceServiceDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        RecordDefinitionFactory formatter2Definition = RecordDefinitionFactory.INSTANCE;
        // RecordDefinitionFactory serves Formatter2, and MainViewModelFactory below serves
        // RecordRepository. The key is the class literal, whatever the factory object is called.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Formatter2.class),
                null, formatter2Definition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        MainViewModelFactory recordRepositoryDefinition = MainViewModelFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(RecordRepository.class),
                null, recordRepositoryDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        CurrencyRepositoryFactoryDefinition currencyRepositoryDefinition = CurrencyRepositoryFactoryDefinition.INSTANCE;
        // CurrencyRepository is a factory key here. It is unrelated to the services module's
        // CurrencyRepositoryFactory object, which serves the DateRangeFormatter single.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(CurrencyRepository.class),
                null, currencyRepositoryDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        SettingsRepositoryFactoryDefinition settingsRepositoryDefinition = SettingsRepositoryFactoryDefinition.INSTANCE;
        // SettingsRepository is a per-request factory. It shares no key with the
        // TransactionRepository single that the domain module's SettingsRepositoryFactory serves.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SettingsRepository.class),
                null, settingsRepositoryDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        TrackerRepositoryFactoryDefinition trackerRepositoryDefinition = TrackerRepositoryFactoryDefinition.INSTANCE;
        // TrackerRepository, ReportInteractor below and Timer2 after it are each built anew per
        // request. Whatever state one instance holds lives only in the object its requester keeps.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(TrackerRepository.class),
                null, trackerRepositoryDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        ReportInteractorFactoryDefinition reportInteractorDefinition = ReportInteractorFactoryDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ReportInteractor.class),
                null, reportInteractorDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        Timer2FactoryDefinition timer2Definition = Timer2FactoryDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Timer2.class),
                null, timer2Definition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        TransactionFactory dataResetterDefinition = TransactionFactory.INSTANCE;
        // TransactionFactory serves DataResetter.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(DataResetter.class),
                null, dataResetterDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        CategoryInteractorFactoryDefinition categoryInteractorDefinition = CategoryInteractorFactoryDefinition.INSTANCE;
        // ItemManager is served by CategoryInteractorFactoryDefinition.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ItemManager.class),
                null, categoryInteractorDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        ContextFactoryDefinition expenseRepositoryDefinition = ContextFactoryDefinition.INSTANCE;
        // ExpenseRepository is a factory binding distinct from the ExpenseRepository2 single in
        // the domain module. A request for one never yields the other.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ExpenseRepository.class),
                null, expenseRepositoryDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        ChartSettingsFactoryDefinition diagramInteractorDefinition = ChartSettingsFactoryDefinition.INSTANCE;
        // DiagramInteractor comes from ChartSettingsFactoryDefinition and is new per request.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(DiagramInteractor.class),
                null, diagramInteractorDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        PairFactoryDefinition entryRepositoryDefinition = PairFactoryDefinition.INSTANCE;
        // PairFactoryDefinition serves EntryRepository, and RepositoryFactoryDefinition below
        // serves SortOrderSelector.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(EntryRepository.class),
                null, entryRepositoryDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        RepositoryFactoryDefinition sortOrderSelectorDefinition = RepositoryFactoryDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SortOrderSelector.class),
                null, sortOrderSelectorDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        PreferencesFactoryDefinition preferencesStoreDefinition = PreferencesFactoryDefinition.INSTANCE;
        // PreferencesFactoryDefinition serves PreferencesStore. It is the last factory entry; what
        // follows is shared.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PreferencesStore.class),
                null, preferencesStoreDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        // Kind switches to Single for this and the next entry.
        RulesSingleDefinition csvImportRepositoryDefinition = RulesSingleDefinition.INSTANCE;
        // As a single, CsvImportRepository is built on the first request, and every later
        // requester gets that same object and whatever state it holds.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(CsvImportRepository.class),
                null, csvImportRepositoryDefinition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);

        ServiceBundleSingleDefinition serviceBundleDefinition = ServiceBundleSingleDefinition.INSTANCE;
        // ServiceBundle is likewise created once on first request, then shared for the container's
        // life.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ServiceBundle.class),
                null, serviceBundleDefinition, Kind.Single, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        // A Kotlin Function1 must return a value; Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
