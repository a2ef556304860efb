/*
 * Fills a Koin module with the view-model bindings plus one shared sync dependency, all in the
 * root scope. Each view-model entry is added and then flagged in its Properties. Koin's own
 * viewModel { } DSL produces this same pairing of a factory with the flag, leaving reuse of an
 * instance to whoever holds it. App's constructor invokes the shared instance on a fresh module,
 * and StartKoinAction loads it last of the four. That position has no effect on resolution, since
 * all definitions are lazy.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import java.util.Collections;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

import unnamed.ApplicationViewModel;
import unnamed.BackupInfoViewModel;
import unnamed.BackupViewModel;
import unnamed.CategoriesViewModel;
import unnamed.BackupListViewModel;
import unnamed.ChartViewModel;
import unnamed.ExpenseViewModel;
import unnamed.GatewayViewModel;
import unnamed.ImportFieldViewModel;
import unnamed.ImportMapFieldsViewModel;
import unnamed.ImportSelectViewModel;
import unnamed.ImportSheetViewModel;
import unnamed.ImportMapCategoriesViewModel;
import unnamed.StatsViewModel;
import unnamed.LongKeyViewModel;
import unnamed.PlaceListViewModel;
import unnamed.PlaceViewModel;
import unnamed.PlacesViewModel;
import unnamed.ReportItemViewModel;
import unnamed.GroupsViewModel;
import unnamed.SettingsViewModel;
import unnamed.SheetRecordsViewModel;
import unnamed.SheetState;
import unnamed.SheetsListViewModel;
import unnamed.SignInViewModel;
import unnamed.StateViewModel;
import unnamed.RealmProvider;
import unnamed.ResourceProvider;
import unnamed.SyncDependency;
import unnamed.SyncViewModel;
import unnamed.TrackerRangeViewModel;
import unnamed.TransferAddViewModel;

/**
 * Registers the view-model bindings, all Kind.Factory, each marked as a view model after it is added.
 * The class literal passed to getOrCreateKotlinClass is what keys the binding, so it is the view
 * model type each screen asks for.
 */
public final class UtilityModuleDefinition extends Lambda implements Function1 {
    /**
     * One shared instance is enough, since invoke keeps no state and only adds to the module it
     * receives.
     */
    public static final UtilityModuleDefinition instance = new UtilityModuleDefinition();

    /**
     * Arity 1: invoke takes the Module to fill.
     */
    public UtilityModuleDefinition() {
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

        GatewayViewModelDefinition gatewayViewModelDefinition = GatewayViewModelDefinition.INSTANCE;
        // GatewayViewModelDefinition serves GatewayViewModel; every request builds a new one.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(GatewayViewModel.class),
                null, gatewayViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        // Flagging after addDefinition still takes effect. It sets a property on the very
        // definition object now in the set, and the module is not loaded until onCreate.
        ModuleExtKt.setIsViewModel(definition);

        SheetRecordsViewModelDefinition sheetRecordsViewModelDefinition = SheetRecordsViewModelDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SheetRecordsViewModel.class),
                null, sheetRecordsViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        SheetOverviewViewModelDefinition sheetsListViewModelDefinition = SheetOverviewViewModelDefinition.INSTANCE;
        // SheetOverviewViewModelDefinition serves SheetsListViewModel, and
        // ReportListViewModelDefinition below serves GroupsViewModel. The class literal is what a
        // screen's lookup matches.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SheetsListViewModel.class),
                null, sheetsListViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ReportListViewModelDefinition reportListViewModelDefinition = ReportListViewModelDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(GroupsViewModel.class),
                null, reportListViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ReportItemViewModelDefinition reportItemViewModelDefinition = ReportItemViewModelDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ReportItemViewModel.class),
                null, reportItemViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        SettingsScreenDefinition settingsViewModelDefinition = SettingsScreenDefinition.INSTANCE;
        // SettingsScreenDefinition serves SettingsViewModel. Two similar names follow:
        // SettingsViewModelFactory serves SignInViewModel, and further down
        // SettingsViewModelDefinition serves ChartViewModel.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                null, settingsViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ItemViewModelFactory itemViewModelDefinition = ItemViewModelFactory.INSTANCE;
        // ItemViewModelFactory serves StatsViewModel.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(StatsViewModel.class),
                null, itemViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        SettingsViewModelFactory signInViewModelDefinition = SettingsViewModelFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SignInViewModel.class),
                null, signInViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        CategoryViewModelFactory categoryViewModelDefinition = CategoryViewModelFactory.INSTANCE;
        // CategoryViewModelFactory serves BackupListViewModel. CategoriesViewModel comes from the
        // separate CategoriesViewModelFactory further down.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(BackupListViewModel.class),
                null, categoryViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        BackupInfoViewModelFactory backupInfoViewModelDefinition = BackupInfoViewModelFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(BackupInfoViewModel.class),
                null, backupInfoViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ViewModelFactory backupViewModelDefinition = ViewModelFactory.INSTANCE;
        // ViewModelFactory serves BackupViewModel.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(BackupViewModel.class),
                null, backupViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        EmptyViewModelFactory sheetStateDefinition = EmptyViewModelFactory.INSTANCE;
        // EmptyViewModelFactory serves SheetState, which is flagged as a view model like the other
        // entries.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SheetState.class),
                null, sheetStateDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ReceiptViewModelFactory importMapFieldsViewModelDefinition = ReceiptViewModelFactory.INSTANCE;
        // ReceiptViewModelFactory serves ImportMapFieldsViewModel.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ImportMapFieldsViewModel.class),
                null, importMapFieldsViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ImportFieldViewModelFactory importFieldViewModelDefinition = ImportFieldViewModelFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ImportFieldViewModel.class),
                null, importFieldViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ImportViewModelFactory importSelectViewModelDefinition = ImportViewModelFactory.INSTANCE;
        // ImportViewModelFactory serves ImportSelectViewModel, and ImportSyncViewModelFactory
        // further down serves ImportMapCategoriesViewModel.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ImportSelectViewModel.class),
                null, importSelectViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ImportSheetViewModelFactory importSheetViewModelDefinition = ImportSheetViewModelFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ImportSheetViewModel.class),
                null, importSheetViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ImportSyncViewModelFactory importSyncViewModelDefinition = ImportSyncViewModelFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ImportMapCategoriesViewModel.class),
                null, importSyncViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        CategoriesViewModelFactory categoriesViewModelDefinition = CategoriesViewModelFactory.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(CategoriesViewModel.class),
                null, categoriesViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        RangeTrackerViewModelDefinition trackerRangeViewModelDefinition = RangeTrackerViewModelDefinition.INSTANCE;
        // RangeTrackerViewModelDefinition serves TrackerRangeViewModel.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(TrackerRangeViewModel.class),
                null, trackerRangeViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        LongKeyViewModelDefinition longKeyViewModelDefinition = LongKeyViewModelDefinition.INSTANCE;
        // LongKeyViewModelDefinition serves LongKeyViewModel. The similarly named
        // LongViewModelDefinition below serves PlaceViewModel instead.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(LongKeyViewModel.class),
                null, longKeyViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        CompositeViewModelDefinition placeListViewModelDefinition = CompositeViewModelDefinition.INSTANCE;
        // CompositeViewModelDefinition serves PlaceListViewModel.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PlaceListViewModel.class),
                null, placeListViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        LongViewModelDefinition placeViewModelDefinition = LongViewModelDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PlaceViewModel.class),
                null, placeViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        SettingsViewModelDefinition chartViewModelDefinition = SettingsViewModelDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ChartViewModel.class),
                null, chartViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        RangeViewModelDefinition placesViewModelDefinition = RangeViewModelDefinition.INSTANCE;
        // RangeViewModelDefinition serves PlacesViewModel, a key distinct from PlaceViewModel and
        // PlaceListViewModel above.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PlacesViewModel.class),
                null, placesViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        StateViewModelDefinition stateViewModelDefinition = StateViewModelDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(StateViewModel.class),
                null, stateViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ExpenseViewModelDefinition expenseViewModelDefinition = ExpenseViewModelDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ExpenseViewModel.class),
                null, expenseViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        TransferAddViewModelDefinition transferAddViewModelDefinition = TransferAddViewModelDefinition.INSTANCE;
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(TransferAddViewModel.class),
                null, transferAddViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        // Built inline with no dependencies. The lookup parameters are ignored, so anything passed
        // with the request has no effect.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SyncViewModel.class),
                null, (scope, parameters) -> new SyncViewModel(), Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        ApplicationViewModelDefinition applicationViewModelDefinition = ApplicationViewModelDefinition.INSTANCE;
        // ApplicationViewModelDefinition serves ApplicationViewModel, the last flagged entry.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ApplicationViewModel.class),
                null, applicationViewModelDefinition, Kind.Factory, Collections.emptyList(),
                module.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(definitions, definition);
        ModuleExtKt.setIsViewModel(definition);

        // What the sync service works through (SyncServiceKoinSyncDependencyProvider), one for the app.
        definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SyncDependency.class),
                null, (scope, parameters) -> new SyncDependency(
                        (RealmProvider) scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null),
                        (ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
                        org.koin.android.ext.koin.ModuleExtKt.androidContext(scope)),
                Kind.Single, Collections.emptyList(), module.makeOptions(false, false), new Properties());
        // Unlike each entry above, this is Kind.Single and not flagged as a view model, so all
        // requesters share one SyncDependency. Its RealmProvider and ResourceProvider are
        // services-module singles. androidContext(scope) looks up the Context that StartKoinAction
        // registered and fails if that registration is absent.
        ModuleKt.addDefinition(definitions, definition);
        // A Kotlin Function1 must return a value; Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
