package com.mellabex.costtrack.android.view.main.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.core.error.KoinAppAlreadyStartedException;

import unnamed.Analytics;
import unnamed.AppModule;
import unnamed.BudgetViewBinder;
import unnamed.ContextInstaller;
import unnamed.CsvRecordConverter;
import unnamed.DataStore;
import unnamed.DatabaseMigration;
import unnamed.DateRangeFormatter;
import unnamed.DecimalParser;
import unnamed.DropboxCredentials;
import unnamed.GoogleDriveRepository;
import unnamed.LocationRepository;
import unnamed.Preferences;
import unnamed.PurchasesSettings;
import unnamed.RealmHolder;
import unnamed.RealmProvider;
import unnamed.RepositoryObserver;
import unnamed.ResourceProvider;
import unnamed.ScreenObserver;
import unnamed.ServiceContainer;
import unnamed.SettingsObserver;
import unnamed.SheetOrderController;
import unnamed.SortOrderCallback;
import unnamed.StorageHelper;
import unnamed.TimeProvider;
import unnamed.TimeService;
import unnamed.TransactionScope;
import unnamed.ZeroState;
import unnamed.ab;
import unnamed.ao0;
import unnamed.at1;
import unnamed.bd1;
import unnamed.ct1;
import unnamed.f21;
import unnamed.fs0;
import unnamed.g52;
import unnamed.gs0;
import unnamed.hs0;
import unnamed.i4;
import unnamed.is0;
import unnamed.k3;
import unnamed.kl;
import unnamed.ks0;
import unnamed.ls0;
import unnamed.nn0;
import unnamed.nt0;
import unnamed.oc0;
import unnamed.ok;
import unnamed.ol;
import unnamed.rx0;
import unnamed.tb2;
import unnamed.ut;
import unnamed.vs0;
import unnamed.x5;
import unnamed.x81;
import unnamed.ys1;
import unnamed.za;
import unnamed.zm1;

/**
 * Application entry point that opens Realm, starts the Koin container with four modules, moves a
 * stored Dropbox token into settings and applies the saved theme.
 */
public final class App extends MultiDexApplication {
    public AppLifecycleObserver lifecycleObserver;
    public final f21 interactorModule;
    public final f21 domainModule;
    public final f21 servicesModule;
    public final f21 utilityModule;
    /**
     * Schema version handed to the Realm configuration; raising it means DatabaseMigration must
     * handle the step from the previous version.
     */
    public final long schemaVersion = 6L;
    /**
     * Resolved lazily so the controller is only fetched from Koin after onCreate has started it;
     * reading it earlier finds no container.
     */
    public final g52 controllerLazy = new g52<>(new ControllerFactory(this));

    /**
     * Builds each module's definition list in the constructor, before onCreate, so the lists exist
     * when StartKoinAction loads them. Both flags are false, so every definition copies
     * createdAtStart=false and override=false.
     */
    public App() {
        UtilityModuleDefinition utilityDefinition = UtilityModuleDefinition.instance;
        f21 utility = new f21(false, false);
        utilityDefinition.h(utility);
        utilityModule = utility;
        ServicesModuleDefinition servicesDefinition = new ServicesModuleDefinition();
        f21 services = new f21(false, false);
        servicesDefinition.h(services);
        servicesModule = services;
        DomainModuleDefinition domainDefinition = DomainModuleDefinition.instance;
        f21 domain = new f21(false, false);
        domainDefinition.h(domain);
        domainModule = domain;
        InteractorModuleDefinition interactorDefinition = InteractorModuleDefinition.instance;
        f21 interactor = new f21(false, false);
        interactorDefinition.h(interactor);
        interactorModule = interactor;
    }

    @Override
    public final void attachBaseContext(Context base) {
        ao0.f(base, "base");
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before any other setup in this class.
        ContextInstaller.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The process lifecycle is passed to the observer so it can follow the whole app going to
        // foreground and background.
        Lifecycle lifecycle = ProcessLifecycleOwner.i.f;
        ao0.e(lifecycle, "get().lifecycle");
        this.lifecycleObserver = new AppLifecycleObserver(lifecycle, this);
        // Only the null check on the instance is done here; the object itself is not kept.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ao0.e(mFirebaseAnalytics, "getInstance(this)");
        AppModule.initialize(this);
        // Realm initialisation is guarded by the Realm class lock, so this call cannot interleave
        // with another thread initialising Realm.
        synchronized (Realm.class) {
            Realm.A(this);
        }
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.b(schemaVersion);
        builder.d_3 = new DatabaseMigration();
        // The default configuration must be set before anything opens a Realm, including
        // definitions created when Koin starts below.
        Realm.H(builder.a());
        StartKoinAction startKoinAction = new StartKoinAction();
        is0 koinApplication = new is0();
        fs0 koin = koinApplication.a;
        ct1 scopeRegistry = koin.a;
        ConcurrentHashMap<String, ys1> scopes = scopeRegistry.b;
        ys1 rootScope = koin.c;
        // The root scope is registered under its own id before startup so lookups by that id find
        // it.
        scopes.put(rootScope.b, rootScope);
        // Starting a second container in the same process is refused; this throws if one is
        // already set.
        if (nn0.h != null) {
            throw new KoinAppAlreadyStartedException();
        }
        // The global reference is set before the modules load, so code run during loading can
        // already reach the container.
        nn0.h = koinApplication;
        startKoinAction.h(koinApplication);
        // At debug level the eager instances are started with timing, otherwise started directly;
        // both paths create the same instances.
        if (is0.b.c(nt0.DEBUG)) {
            gs0 instanceStarter = new gs0(koinApplication);
            long startTime = System.nanoTime();
            instanceStarter.b();
            double duration = (System.nanoTime() - startTime) / 1000000.0d;
            is0.b.a("instances started in " + duration + " ms");
        } else {
            koinApplication.a.a();
        }
        // Settings are read from the container, so this must come after the start above.
        final PurchasesSettings settings = (PurchasesSettings) nn0.x(this).c.b(null, zm1.a(PurchasesSettings.class), null);
        SharedPreferences sharedPrefs = getSharedPreferences("common_pref", Context.MODE_PRIVATE);
        String dropboxToken = sharedPrefs.getString("dropbox_token", null);
        // move the stored Dropbox token into the settings and drop the old key
        if (dropboxToken != null) {
            final DropboxCredentials credentials = new DropboxCredentials(dropboxToken, null, null, null, null);
            settings.setDropboxCredentials(credentials);
            final SharedPreferences.Editor edit = sharedPrefs.edit();
            edit.remove("dropbox_token");
            edit.apply();
        }
        // Getting the controller here creates it and attaches its repository and settings
        // observers for the life of the process.
        SheetOrderController controller = (SheetOrderController) controllerLazy.getValue();
        controller.repository.changes.f(new RepositoryObserver(controller, 2));
        controller.settings.changes.f(new SettingsObserver(controller, 4));
        // Passes 1 for the light theme and 2 for dark.
        i4.z(!((PurchasesSettings) nn0.x(this).c.b(null, zm1.a(PurchasesSettings.class), null)).isDarkTheme() ? 1 : 2);
    }

    /**
     * Registers the service-level singletons (kind 1). Preferences is also bound to the
     * PurchasesSettings definition, and StorageHelper to the GoogleDriveRepository definition, so
     * requests for either interface get those instances.
     */
    private final class ServicesModuleDefinition extends vs0 implements oc0 {

        ServicesModuleDefinition() {
            super(1);
        }

        @Override
        public final Object h(Object o) {
            f21 module = (f21) o;
            ao0.f(module, "$this$module");
            PurchasesSettingsDefinition purchasesSettingsDefinition = PurchasesSettingsDefinition.instance;
            za definition = new za<>(zm1.a(PurchasesSettings.class));
            definition.c = purchasesSettingsDefinition;
            boolean lastOverride = true;
            definition.f = 1;
            boolean createdAtStart = module.c;
            x81 options = definition.d;
            options.a = createdAtStart;
            boolean override = module.d;
            options.b = override;
            ArrayList definitions = module.a;
            definitions.add(definition);
            ok preferencesType = zm1.a(Preferences.class);
            definition.a_3.add(preferencesType);

            DataStoreDefinition dataStoreDefinition = DataStoreDefinition.instance;
            definition = new za<>(zm1.a(DataStore.class));
            definition.c = dataStoreDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            GoogleDriveRepositoryDefinition googleDriveRepositoryDefinition = GoogleDriveRepositoryDefinition.instance;
            definition = new za<>(zm1.a(GoogleDriveRepository.class));
            definition.c = googleDriveRepositoryDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);
            // StorageHelper is also declared on its own further down; which one a StorageHelper
            // request returns depends on how the container orders these bindings.
            ok storageHelperType = zm1.a(StorageHelper.class);
            definition.a_3.add(storageHelperType);

            DateRangeFormatterDefinition dateRangeFormatterDefinition = DateRangeFormatterDefinition.instance;
            definition = new za<>(zm1.a(DateRangeFormatter.class));
            definition.c = dateRangeFormatterDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            DecimalParserDefinition decimalParserDefinition = DecimalParserDefinition.instance;
            definition = new za<>(zm1.a(DecimalParser.class));
            definition.c = decimalParserDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            ResourceProviderDefinition resourceProviderDefinition = ResourceProviderDefinition.instance;
            definition = new za<>(zm1.a(ResourceProvider.class));
            definition.c = resourceProviderDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            CsvRecordConverterDefinition csvRecordConverterDefinition = CsvRecordConverterDefinition.instance;
            definition = new za<>(zm1.a(CsvRecordConverter.class));
            definition.c = csvRecordConverterDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            BudgetViewBinderDefinition budgetViewBinderDefinition = BudgetViewBinderDefinition.instance;
            definition = new za<>(zm1.a(BudgetViewBinder.class));
            definition.c = budgetViewBinderDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            LocationRepositoryDefinition locationRepositoryDefinition = LocationRepositoryDefinition.instance;
            definition = new za<>(zm1.a(LocationRepository.class));
            definition.c = locationRepositoryDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            StorageHelperDefinition storageHelperDefinition = StorageHelperDefinition.instance;
            definition = new za<>(zm1.a(StorageHelper.class));
            definition.c = storageHelperDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            TimeProviderDefinition timeProviderDefinition = TimeProviderDefinition.instance;
            definition = new za<>(zm1.a(TimeProvider.class));
            definition.c = timeProviderDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            TimeServiceDefinition timeServiceDefinition = TimeServiceDefinition.instance;
            definition = new za<>(zm1.a(TimeService.class));
            definition.c = timeServiceDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            TransactionScopeDefinition transactionScopeDefinition = TransactionScopeDefinition.instance;
            definition = new za<>(zm1.a(TransactionScope.class));
            definition.c = transactionScopeDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            ZeroStateDefinition zeroStateDefinition = ZeroStateDefinition.instance;
            definition = new za<>(zm1.a(ZeroState.class));
            definition.c = zeroStateDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            ScreenObserverDefinition screenObserverDefinition = ScreenObserverDefinition.instance;
            definition = new za<>(zm1.a(ScreenObserver.class));
            definition.c = screenObserverDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            AnalyticsDefinition analyticsDefinition = AnalyticsDefinition.instance;
            definition = new za<>(zm1.a(Analytics.class));
            definition.c = analyticsDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            RealmProviderDefinition realmProviderDefinition = RealmProviderDefinition.instance;
            definition = new za<>(zm1.a(RealmProvider.class));
            definition.c = realmProviderDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            RealmHolderDefinition realmHolderDefinition = RealmHolderDefinition.instance;
            definition = new za<>(zm1.a(RealmHolder.class));
            definition.c = realmHolderDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            // The only definition in this module that holds the App instance, which it needs to
            // open preferences.
            SharedPreferencesDefinition sharedPreferencesDefinition = new SharedPreferencesDefinition(App.this);
            definition = new za<>(zm1.a(SharedPreferences.class));
            definition.c = sharedPreferencesDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            ServiceContainerDefinition serviceContainerDefinition = ServiceContainerDefinition.instance;
            definition = new za<>(zm1.a(ServiceContainer.class));
            definition.c = serviceContainerDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            SortOrderCallbackDefinition sortOrderCallbackDefinition = SortOrderCallbackDefinition.instance;
            definition = new za<>(zm1.a(SortOrderCallback.class));
            definition.c = sortOrderCallbackDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            options.b = override;
            definitions.add(definition);

            SheetOrderControllerDefinition sheetOrderControllerDefinition = SheetOrderControllerDefinition.instance;
            definition = new za<>(zm1.a(SheetOrderController.class));
            definition.c = sheetOrderControllerDefinition;
            definition.f = 1;
            options = definition.d;
            options.a = createdAtStart;
            // Ends up equal to override, the same as the earlier entries.
            if (!override) {
                lastOverride = false;
            }
            options.b = lastOverride;
            definitions.add(definition);
            return tb2.a;
        }
    }

    /**
     * Starts the container: registers the Context and Application, raises logging to INFO, reads
     * optional properties from assets, then loads the four modules.
     */
    private final class StartKoinAction extends vs0 implements oc0 {

        StartKoinAction() {
            super(1);
        }

        @Override
        public final Object h(Object app) {
            invoke((is0) app);
            return tb2.a;
        }

        public final void invoke(is0 koinApplication) {
            nt0 error = nt0.ERROR;
            ao0.f(koinApplication, "$this$startKoin");
            App app = App.this;
            ao0.g(app, "androidContext");
            nt0 info = nt0.INFO;
            if (is0.b.c(info)) {
                is0.b.b("[init] declare Android Context");
            }
            fs0 koin = koinApplication.a;
            ab rootInstances = koin.c.a;
            ks0 contextDefinition = new ks0(app);
            za contextBean = new za<>(zm1.a(Context.class));
            contextBean.c = contextDefinition;
            contextBean.f = 1;
            // Context and Application go straight into the root scope's instances, so later
            // definitions can resolve them.
            rootInstances.a(contextBean);
            ys1 rootScope = koin.c;
            ab instances = rootScope.a;
            ls0 applicationDefinition = new ls0(app);
            za applicationBean = new za<>(zm1.a(Application.class));
            applicationBean.c = applicationDefinition;
            applicationBean.f = 1;
            instances.a(applicationBean);
            // From here on, logging is at INFO level no matter what it was before.
            is0.b = new k3(info);
            Properties properties = new Properties();
            Context context = (Context) rootScope.b(null, zm1.a(Context.class), null);
            try {
                String[] strings;
                AssetManager assets = context.getAssets();
                // Loads only if assets list "koin.properties" at their root; a null asset manager
                // or listing counts as absent.
                if (((assets == null || (strings = assets.list("")) == null) ? false : x5.n0(strings, "koin.properties"))) {
                    try {
                        InputStream inputStream = context.getAssets().open("koin.properties");
                        try {
                            properties.load(inputStream);
                        } catch (Throwable th) {
                            // The stream is closed on both the failing and the successful path;
                            // the failure is then thrown again to the outer handler, which logs
                            // it.
                            ut.o(inputStream, th);
                            throw th;
                        }
                        ut.o(inputStream, null);
                        koin.b.b(properties);
                        tb2 unit = tb2.a;
                        if (is0.b.c(info)) {
                            is0.b.b("[Android-Properties] loaded " + unit + " properties from assets/koin.properties");
                        }
                    } catch (Exception e) {
                        rx0 logger = is0.b;
                        String msg = "[Android-Properties] error for binding properties : " + e;
                        logger.getClass();
                        ao0.g(msg, "msg");
                        logger.d(error, msg);
                    }
                } else if (is0.b.c(info)) {
                    is0.b.b("[Android-Properties] no assets/koin.properties file to load");
                }
            } catch (Exception e2) {
                rx0 logger = is0.b;
                String msg2 = "[Android-Properties] error while loading properties from assets/koin.properties : " + e2;
                logger.getClass();
                ao0.g(msg2, "msg");
                logger.d(error, msg2);
            }
            // Modules load in this order: services, domain, interactor, utility.
            final List moduleList = bd1.J(new f21[]{app.servicesModule, app.domainModule, app.interactorModule, app.utilityModule});

            // With INFO on, which the line above always sets, this timed branch runs instead of
            // the plain load.
            if (is0.b.c(info)) {
                hs0 moduleLoader = new hs0(koinApplication, moduleList);
                long startTime = System.nanoTime();
                moduleLoader.b();
                double duration = (System.nanoTime() - startTime) / 1000000.0d;
                int rootSize = rootScope.a.a.size();
                Collection<at1> values = koin.a.a.values();
                ao0.b(values, "definitions.values");
                Iterable<at1> scopeDefinitions = values;
                ArrayList<Integer> counts = new ArrayList<>(kl.j0(scopeDefinitions, 10));
                Iterator<at1> iterator = scopeDefinitions.iterator();
                // counting scope definitions is not supported here; any entry ends in a NullPointerException
                if (iterator.hasNext()) {
                    iterator.next().getClass();
                    throw null;
                }
                int size = ol.G0(counts) + rootSize;
                is0.b.b("total " + size + " registered definitions");
                is0.b.b("load modules in " + duration + " ms");
            } else {
                koinApplication.a((Iterable) moduleList);
            }
        }
    }
}
