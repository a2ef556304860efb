package com.mellabex.costtrack.android.view.main.lifecycle;

import java.util.ArrayList;

import unnamed.BackupTask;
import unnamed.BackupViewModel;
import unnamed.ChartViewModel;
import unnamed.ExpenseViewModel;
import unnamed.ExportRepository;
import unnamed.ExportViewModel;
import unnamed.GatewayViewModel;
import unnamed.ImportFieldsRepository;
import unnamed.ImportLoader;
import unnamed.ImportSelectSheetViewModel;
import unnamed.ImportViewModel;
import unnamed.LongKeyViewModel;
import unnamed.MessageHelper;
import unnamed.NotesRepository;
import unnamed.PlaceListViewModel;
import unnamed.PlaceViewModel;
import unnamed.PlacesViewModel;
import unnamed.ProfileRepository;
import unnamed.PurchaseViewModel;
import unnamed.SettingsViewModel;
import unnamed.SheetListSupport;
import unnamed.SheetState;
import unnamed.SignInViewModel;
import unnamed.StateViewModel;
import unnamed.SyncFragmentSupport;
import unnamed.TrackerRangeViewModel;
import unnamed.TransferAddViewModel;
import unnamed.WidgetViewModel;
import unnamed.ao0;
import unnamed.bd1;
import unnamed.f21;
import unnamed.oc0;
import unnamed.tb2;
import unnamed.vs0;
import unnamed.x81;
import unnamed.za;
import unnamed.zm1;

/**
 * Registers the view-model bindings, all kind 2. Each definition is added to the module and then
 * passed to bd1.V. Several factory names do not match the type they are bound to, for example
 * ItemViewModelFactory to ProfileRepository. The class literal passed to zm1.a is what keys the
 * binding.
 */
public final class UtilityModuleDefinition extends vs0 implements oc0 {
    public static final UtilityModuleDefinition instance = new UtilityModuleDefinition();

    public UtilityModuleDefinition() {
        super(1);
    }

    @Override
    public final Object h(Object o) {
        f21 module = (f21) o;
        ao0.f(module, "$this$module");
        GatewayViewModelDefinition gatewayDefinition = GatewayViewModelDefinition.instance;
        za definition = new za<>(zm1.a(GatewayViewModel.class));
        definition.c = gatewayDefinition;
        definition.f = 2;
        boolean lastOverride = true;
        boolean createdAtStart = module.c;
        x81 options = definition.d;
        options.a = createdAtStart;
        boolean override = module.d;
        options.b = override;
        ArrayList definitions = module.a;
        definitions.add(definition);
        // Called after every add in this module, including the last one.
        bd1.V(definition);

        SyncFragmentSupportDefinition syncFragmentSupportDefinition = SyncFragmentSupportDefinition.INSTANCE;
        definition = new za<>(zm1.a(SyncFragmentSupport.class));
        definition.c = syncFragmentSupportDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        SheetListSupportDefinition sheetListSupportDefinition = SheetListSupportDefinition.INSTANCE;
        definition = new za<>(zm1.a(SheetListSupport.class));
        definition.c = sheetListSupportDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        ExportRepositoryDefinition exportRepositoryDefinition = ExportRepositoryDefinition.INSTANCE;
        definition = new za<>(zm1.a(ExportRepository.class));
        definition.c = exportRepositoryDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        WidgetViewModelDefinition widgetViewModelDefinition = WidgetViewModelDefinition.INSTANCE;
        definition = new za<>(zm1.a(WidgetViewModel.class));
        definition.c = widgetViewModelDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        SettingsScreenDefinition settingsScreenDefinition = SettingsScreenDefinition.INSTANCE;
        definition = new za<>(zm1.a(SettingsViewModel.class));
        definition.c = settingsScreenDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to ProfileRepository; lookups go by this class, not by the factory's name.
        ItemViewModelFactory itemViewModelFactory = ItemViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(ProfileRepository.class));
        definition.c = itemViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to SignInViewModel.
        SettingsViewModelFactory settingsViewModelFactory = SettingsViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(SignInViewModel.class));
        definition.c = settingsViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to PurchaseViewModel.
        CategoryViewModelFactory categoryViewModelFactory = CategoryViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(PurchaseViewModel.class));
        definition.c = categoryViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to BackupTask.
        BackupInfoViewModelFactory backupInfoViewModelFactory = BackupInfoViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(BackupTask.class));
        definition.c = backupInfoViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to BackupViewModel.
        ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(BackupViewModel.class));
        definition.c = viewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to SheetState.
        EmptyViewModelFactory emptyViewModelFactory = EmptyViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(SheetState.class));
        definition.c = emptyViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to ImportViewModel.
        ReceiptViewModelFactory receiptViewModelFactory = ReceiptViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(ImportViewModel.class));
        definition.c = receiptViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to ImportFieldsRepository.
        ImportFieldViewModelFactory importFieldViewModelFactory = ImportFieldViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(ImportFieldsRepository.class));
        definition.c = importFieldViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to NotesRepository.
        ImportViewModelFactory importViewModelFactory = ImportViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(NotesRepository.class));
        definition.c = importViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        ImportSheetViewModelFactory importSheetViewModelFactory = ImportSheetViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(ImportSelectSheetViewModel.class));
        definition.c = importSheetViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to ImportLoader.
        ImportSyncViewModelFactory importSyncViewModelFactory = ImportSyncViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(ImportLoader.class));
        definition.c = importSyncViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to MessageHelper.
        CategoriesViewModelFactory categoriesViewModelFactory = CategoriesViewModelFactory.INSTANCE;
        definition = new za<>(zm1.a(MessageHelper.class));
        definition.c = categoriesViewModelFactory;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        RangeTrackerViewModelDefinition rangeTrackerDefinition = RangeTrackerViewModelDefinition.instance;
        definition = new za<>(zm1.a(TrackerRangeViewModel.class));
        definition.c = rangeTrackerDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        LongKeyViewModelDefinition longKeyDefinition = LongKeyViewModelDefinition.instance;
        definition = new za<>(zm1.a(LongKeyViewModel.class));
        definition.c = longKeyDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to PlaceListViewModel.
        CompositeViewModelDefinition compositeDefinition = CompositeViewModelDefinition.instance;
        definition = new za<>(zm1.a(PlaceListViewModel.class));
        definition.c = compositeDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to PlaceViewModel.
        LongViewModelDefinition longDefinition = LongViewModelDefinition.instance;
        definition = new za<>(zm1.a(PlaceViewModel.class));
        definition.c = longDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to ChartViewModel.
        SettingsViewModelDefinition settingsDefinition = SettingsViewModelDefinition.instance;
        definition = new za<>(zm1.a(ChartViewModel.class));
        definition.c = settingsDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to PlacesViewModel.
        RangeViewModelDefinition rangeDefinition = RangeViewModelDefinition.instance;
        definition = new za<>(zm1.a(PlacesViewModel.class));
        definition.c = rangeDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        StateViewModelDefinition stateDefinition = StateViewModelDefinition.instance;
        definition = new za<>(zm1.a(StateViewModel.class));
        definition.c = stateDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        ExpenseViewModelDefinition expenseDefinition = ExpenseViewModelDefinition.instance;
        definition = new za<>(zm1.a(ExpenseViewModel.class));
        definition.c = expenseDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        TransferAddViewModelDefinition transferAddDefinition = TransferAddViewModelDefinition.INSTANCE;
        definition = new za<>(zm1.a(TransferAddViewModel.class));
        definition.c = transferAddDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        options.b = override;
        definitions.add(definition);
        bd1.V(definition);

        // Bound to ExportViewModel.
        ApplicationViewModelDefinition applicationDefinition = ApplicationViewModelDefinition.INSTANCE;
        definition = new za<>(zm1.a(ExportViewModel.class));
        definition.c = applicationDefinition;
        definition.f = 2;
        options = definition.d;
        options.a = createdAtStart;
        // Ends up equal to override, like the other entries.
        if (!override) {
            lastOverride = false;
        }
        options.b = lastOverride;
        definitions.add(definition);
        bd1.V(definition);
        return tb2.a;
    }
}
