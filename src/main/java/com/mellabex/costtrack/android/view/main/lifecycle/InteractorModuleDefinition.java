package com.mellabex.costtrack.android.view.main.lifecycle;

import java.util.ArrayList;

import unnamed.BudgetDao;
import unnamed.ChartRepository;
import unnamed.CsvRepository;
import unnamed.CurrencyRepository;
import unnamed.EntryRepository;
import unnamed.ExpenseRepository;
import unnamed.ExpenseStore;
import unnamed.Formatter2;
import unnamed.RecordRepository;
import unnamed.ReminderScheduler;
import unnamed.ServiceBundle;
import unnamed.SettingsRepository;
import unnamed.SheetBalanceService;
import unnamed.SortOrderSelector;
import unnamed.SyncRepository;
import unnamed.Timer2;
import unnamed.TrackerRepository;
import unnamed.ao0;
import unnamed.f21;
import unnamed.oc0;
import unnamed.tb2;
import unnamed.vs0;
import unnamed.x81;
import unnamed.za;
import unnamed.zm1;

/**
 * Registers the interactor bindings. All use kind 2 except CsvRepository and ServiceBundle at the
 * end, which use kind 1 like the singletons in the other modules.
 */
public final class InteractorModuleDefinition extends vs0 implements oc0 {
    public static final InteractorModuleDefinition instance = new InteractorModuleDefinition();

    public InteractorModuleDefinition() {
        super(1);
    }

    @Override
    public final Object h(Object o) {
        f21 module = (f21) o;
        ao0.f(module, "$this$module");
        SheetBalanceServiceDefinition sheetBalanceDefinition = SheetBalanceServiceDefinition.instance;
        za definition = new za<>(zm1.a(SheetBalanceService.class));
        definition.c = sheetBalanceDefinition;
        // Kind 2 here differs from the kind 1 used for the singletons in the service and domain
        // modules.
        definition.f = 2;
        boolean lastOverride = true;
        boolean createdAtStart = module.c;
        x81 options = definition.d;
        options.a = createdAtStart;
        boolean override = module.d;
        options.b = override;
        ArrayList definitions = module.a;
        definitions.add(definition);

        FormatterDefinition formatterDefinition = FormatterDefinition.instance;
        definition = new za<>(zm1.a(Formatter2.class));
        definition.c = formatterDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        RecordRepositoryDefinition recordRepositoryDefinition = RecordRepositoryDefinition.instance;
        definition = new za<>(zm1.a(RecordRepository.class));
        definition.c = recordRepositoryDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        CurrencyRepositoryDefinition currencyRepositoryDefinition = CurrencyRepositoryDefinition.instance;
        definition = new za<>(zm1.a(CurrencyRepository.class));
        definition.c = currencyRepositoryDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        SettingsRepositoryDefinition settingsRepositoryDefinition = SettingsRepositoryDefinition.instance;
        definition = new za<>(zm1.a(SettingsRepository.class));
        definition.c = settingsRepositoryDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        TrackerRepositoryDefinition trackerRepositoryDefinition = TrackerRepositoryDefinition.instance;
        definition = new za<>(zm1.a(TrackerRepository.class));
        definition.c = trackerRepositoryDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        SyncRepositoryDefinition syncRepositoryDefinition = SyncRepositoryDefinition.instance;
        definition = new za<>(zm1.a(SyncRepository.class));
        definition.c = syncRepositoryDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        Timer2Definition timerDefinition = Timer2Definition.instance;
        definition = new za<>(zm1.a(Timer2.class));
        definition.c = timerDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        ReminderSchedulerDefinition reminderSchedulerDefinition = ReminderSchedulerDefinition.instance;
        definition = new za<>(zm1.a(ReminderScheduler.class));
        definition.c = reminderSchedulerDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        BudgetDaoDefinition budgetDaoDefinition = BudgetDaoDefinition.instance;
        definition = new za<>(zm1.a(BudgetDao.class));
        definition.c = budgetDaoDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        ExpenseRepositoryDefinition expenseRepositoryDefinition = ExpenseRepositoryDefinition.instance;
        definition = new za<>(zm1.a(ExpenseRepository.class));
        definition.c = expenseRepositoryDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        ExpenseStoreDefinition expenseStoreDefinition = ExpenseStoreDefinition.instance;
        definition = new za<>(zm1.a(ExpenseStore.class));
        definition.c = expenseStoreDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        EntryRepositoryDefinition entryRepositoryDefinition = EntryRepositoryDefinition.instance;
        definition = new za<>(zm1.a(EntryRepository.class));
        definition.c = entryRepositoryDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        SortOrderSelectorDefinition sortOrderSelectorDefinition = SortOrderSelectorDefinition.instance;
        definition = new za<>(zm1.a(SortOrderSelector.class));
        definition.c = sortOrderSelectorDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        ChartRepositoryDefinition chartRepositoryDefinition = ChartRepositoryDefinition.instance;
        definition = new za<>(zm1.a(ChartRepository.class));
        definition.c = chartRepositoryDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        CsvRepositoryDefinition csvRepositoryDefinition = CsvRepositoryDefinition.instance;
        definition = new za<>(zm1.a(CsvRepository.class));
        definition.c = csvRepositoryDefinition;
        // Kind switches to 1 for this and the next entry.
        definition.f = 1;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);

        ServiceBundleDefinition serviceBundleDefinition = ServiceBundleDefinition.instance;
        definition = new za<>(zm1.a(ServiceBundle.class));
        definition.c = serviceBundleDefinition;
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
