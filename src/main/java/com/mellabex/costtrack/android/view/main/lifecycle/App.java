/*
 * Sets up the process when the app starts. The constructor fills four Koin modules from their
 * definition lambdas. onCreate then wires the process lifecycle observer, Firebase and the default
 * Realm configuration, and starts Koin with those modules. Only after Koin is up does onCreate
 * resolve SettingsPrefs and the SheetOrderController, move a legacy Dropbox token into the
 * settings, attach two permanent observers to the controller and apply the night mode. Every
 * definition is lazy, so the order of modules given to Koin does not limit what may depend on
 * what. The order inside onCreate does matter, because any container lookup before startKoin
 * throws.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.dropbox.core.oauth.DbxCredential;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Collections;
import java.util.HashSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.DefinitionBindingKt;

import unnamed.AmountFormatter;
import unnamed.Analytics;
import unnamed.BackupDataSource;
import unnamed.AppDatabase;
import unnamed.BudgetViewBinder;
import unnamed.ContextNotifier;
import unnamed.CsvRecordConverter;
import unnamed.DatabaseMigration;
import unnamed.DateRangeFormatter;
import unnamed.Gateway;
import unnamed.GoogleDriveRepository;
import unnamed.SharedStateRepository;
import unnamed.LocalStore;
import unnamed.LocationRepository;
import unnamed.NotificationService;
import unnamed.Preferences;
import unnamed.PriceFormatter;
import unnamed.LedgerRepository;
import unnamed.RealmHolder;
import unnamed.RealmProvider;
import unnamed.RepositoryObserver;
import unnamed.ResourceProvider;
import unnamed.ScreenObserver;
import unnamed.SettingsPrefs;
import unnamed.SheetOrderController;
import unnamed.ZeroState;

/**
 * Keeps the four modules as fields so that StartKoinAction, an inner class, can reach them through
 * App.this when the container starts.
 */
public final class App extends MultiDexApplication {
    /**
     * Assigned once in onCreate. It is null before then, so nothing running in the constructor or
     * attachBaseContext may read it.
     */
    public AppLifecycleObserver appLifecycleObserver;
    /**
     * Each of these module fields is final and filled in the constructor, but Koin only takes them
     * in when StartKoinAction loads them during onCreate.
     */
    public final Module interactorModule;
    public final Module domainModule;
    public final Module servicesModule;
    public final Module utilityModule;
    /**
     * Realm schema version for the default configuration. Files stored at a lower version go
     * through DatabaseMigration when they are first opened. Raise this number with every model
     * change and never lower it, because Realm refuses a provided version below the one already
     * stored.
     */
    public final long schemaVersion = 6L;
    /**
     * Resolves SheetOrderController from the global container on the first getValue and returns
     * that same object afterwards. Kotlin's default lazy is synchronized, so racing first reads
     * still call ControllerFactory only once. A read before startKoin throws, because no global
     * container exists yet.
     */
    public final Lazy controllerLazy = LazyKt.lazy(new ControllerFactory(this));

    /**
     * Builds each module's definition list in the constructor, before onCreate, so the lists exist
     * when StartKoinAction loads them. Both flags are false, so every definition gets
     * createdAtStart=false and override=false.
     */
    public App() {
        // Each module starts empty and is filled by invoking its definition lambda with it as
        // receiver. The lambdas only add BeanDefinitions, so no dependency is instantiated during
        // construction.
        UtilityModuleDefinition utilityDefinition = UtilityModuleDefinition.instance;
        Module utility = new Module(false, false);
        utilityDefinition.invoke(utility);
        utilityModule = utility;
        // Unlike the other three, this lambda is created per App rather than taken from a static
        // instance. Its SharedPreferences definition is built with App.this.
        ServicesModuleDefinition servicesDefinition = new ServicesModuleDefinition();
        Module services = new Module(false, false);
        servicesDefinition.invoke(services);
        servicesModule = services;
        DomainModuleDefinition domainDefinition = DomainModuleDefinition.instance;
        Module domain = new Module(false, false);
        domainDefinition.invoke(domain);
        domainModule = domain;
        InteractorModuleDefinition interactorDefinition = InteractorModuleDefinition.instance;
        Module interactor = new Module(false, false);
        interactorDefinition.invoke(interactor);
        interactorModule = interactor;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Kotlin's null-parameter check throws at once if the framework ever passes a null base
        // context.
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        // Runs after super, so the base context is already attached. On runtimes with native
        // multidex (API 21 and later) MultiDex.install does nothing; on older ones it loads the
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // This is the lifecycle of the whole process, moving between foreground and background,
        // not that of any single activity. The observer receives it together with this App.
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "get().lifecycle");
        this.appLifecycleObserver = new AppLifecycleObserver(lifecycle, this);
        // getInstance creates the analytics singleton on its first call; only its non-null result
        // is checked here.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(mFirebaseAnalytics, "getInstance(this)");
        FirebaseApp.initializeApp(this);
        // Realm.init must come before building any configuration or opening any Realm. The
        // configuration set next becomes what Realm.getDefaultInstance() opens.
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(schemaVersion);
        // Without this migration, opening a file stored at an older schema version would fail with
        // RealmMigrationNeededException.
        builder.migration(new DatabaseMigration());
        Realm.setDefaultConfiguration(builder.build());
        StartKoinAction startKoinAction = new StartKoinAction();
        // Registers the container as the global one before the modules load, so code run during
        // loading can already reach it, then creates the eager instances. Starting a second
        // container in the same process is refused with KoinAppAlreadyStartedException.
        GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, startKoinAction);
        // Creates the SettingsPrefs single on this first request. getKoin falls back to the global
        // container because App is not itself a Koin component.
        final SettingsPrefs settings = (SettingsPrefs) ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null);
        // Reads the legacy preferences file directly rather than through the container. getString
        // returns null once the key is gone, so the block below runs only while an old token is
        // still stored.
        SharedPreferences sharedPrefs = getSharedPreferences("common_pref", Context.MODE_PRIVATE);
        String dropboxToken = sharedPrefs.getString("dropbox_token", null);
        // move the stored Dropbox token into the settings and drop the old key
        if (dropboxToken != null) {
            // Only the access token is carried over. Expiry, refresh token, app key and secret are
            // all null, so the credential holds no refresh data.
            final DbxCredential credentials = new DbxCredential(dropboxToken, null, null, null, null);
            settings.setDropboxCredentials(credentials);
            final SharedPreferences.Editor edit = sharedPrefs.edit();
            // The key is removed only after the settings hold the credential. apply writes
            // asynchronously; if the process dies first, the token is still there and the same
            // migration simply runs again on the next start.
            edit.remove("dropbox_token");
            edit.apply();
        }
        // First read of controllerLazy. It comes after startKoin, so the lookup succeeds and
        // yields the same SheetOrderController single that every other requester gets.
        SheetOrderController controller = (SheetOrderController) controllerLazy.getValue();
        // observeForever has no lifecycle owner, so both observers stay attached for the life of
        // the process. LiveData requires them to be added on the main thread, which onCreate runs
        // on.
        controller.repository.sheetCount.observeForever(new RepositoryObserver(controller, 2));
        controller.settings.getSyncProgressFlow().observeForever(new ScreenObserver(controller, 4));
        // This is the same SettingsPrefs single as settings above. AppCompat's MODE_NIGHT_NO is 1
        // and MODE_NIGHT_YES is 2. For example, darkThemeEnabled true negates to false and picks
        // 2, while false picks 1, so the system night setting is never followed.
        AppCompatDelegate.setDefaultNightMode(!((SettingsPrefs) ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null)).getDarkThemeEnabled() ? 1 : 2);
    }

    /**
     * Registers the service-level singletons (Kind.Single). SettingsPrefs is also bound to
     * Preferences, so requests for that interface get the same instance.
     */
    private final class ServicesModuleDefinition extends Lambda implements Function1 {

        /**
         * Arity 1: invoke takes the Module to fill.
         */
        ServicesModuleDefinition() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            // Called once, from the App constructor, with a fresh empty module.
            Module module = (Module) o;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            // makeOptions copies the module's createdAtStart and override flags into every definition.
            Qualifier rootScope = module.getRootScope();
            // Definitions go straight into the module's set. Nothing is built until a request
            // after startKoin, since every Kind.Single here has createdAtStart false.
            HashSet<BeanDefinition<?>> definitions = module.getDefinitions();
            BeanDefinition definition;

            ContextSingleDefinition settingsPrefsDefinition = ContextSingleDefinition.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SettingsPrefs.class),
                    null, settingsPrefsDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            DefinitionBindingKt.bind(definition, Reflection.getOrCreateKotlinClass(Preferences.class));
            ModuleKt.addDefinition(definitions, definition);

            // Built from the Context registered by androidContext and from the SettingsPrefs
            // single. It therefore holds the same settings instance every other requester sees,
            // and it is constructed once, on the first request.
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(BackupDataSource.class),
                    null, (scope, parameters) -> new BackupDataSource((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                    (SettingsPrefs) scope.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null)),
                    Kind.Single, Collections.emptyList(), module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            ContextLocalStoreSingleDefinition localStoreDefinition = ContextLocalStoreSingleDefinition.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(LocalStore.class),
                    null, localStoreDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            ExportServiceFactory googleDriveRepositoryDefinition = ExportServiceFactory.INSTANCE;
            // Factory names and keys differ here: ExportServiceFactory serves
            // GoogleDriveRepository and CurrencyRepositoryFactory serves DateRangeFormatter. Only
            // the class literal given as primary type decides which request an entry answers.
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(GoogleDriveRepository.class),
                    null, googleDriveRepositoryDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            CurrencyRepositoryFactory dateRangeFormatterDefinition = CurrencyRepositoryFactory.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(DateRangeFormatter.class),
                    null, dateRangeFormatterDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            ContextAmountFormatterSingleDefinition amountFormatterDefinition = ContextAmountFormatterSingleDefinition.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(AmountFormatter.class),
                    null, amountFormatterDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            ContextRepositoryFactory resourceProviderDefinition = ContextRepositoryFactory.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ResourceProvider.class),
                    null, resourceProviderDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            ServiceSingleDefinition csvRecordConverterDefinition = ServiceSingleDefinition.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(CsvRecordConverter.class),
                    null, csvRecordConverterDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            TransactionServiceFactory budgetViewBinderDefinition = TransactionServiceFactory.INSTANCE;
            // TransactionServiceFactory serves BudgetViewBinder, and StoreSingleDefinition below
            // serves LocationRepository. Being singles, each is built once and shared by all
            // requesters.
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(BudgetViewBinder.class),
                    null, budgetViewBinderDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            StoreSingleDefinition locationRepositoryDefinition = StoreSingleDefinition.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(LocationRepository.class),
                    null, locationRepositoryDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            AppDatabaseFactory appDatabaseDefinition = AppDatabaseFactory.INSTANCE;
            // One AppDatabase per container, created by AppDatabaseFactory on first request.
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(AppDatabase.class),
                    null, appDatabaseDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            GatewaySingleDefinition gatewayDefinition = GatewaySingleDefinition.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Gateway.class),
                    null, gatewayDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            NotificationServiceFactory notificationServiceDefinition = NotificationServiceFactory.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(NotificationService.class),
                    null, notificationServiceDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            ContextComponentFieldAccessor realmDefinition = ContextComponentFieldAccessor.INSTANCE;
            // The Realm key also gets a single instance. It is built on a request after startKoin,
            // so Realm.init and the default configuration from onCreate are already in place when
            // its factory runs.
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Realm.class),
                    null, realmDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            DefaultStateSingleDefinition zeroStateDefinition = DefaultStateSingleDefinition.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ZeroState.class),
                    null, zeroStateDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            ContextNotifierFactory contextNotifierDefinition = ContextNotifierFactory.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ContextNotifier.class),
                    null, contextNotifierDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            AnalyticsSingleDefinition analyticsDefinition = AnalyticsSingleDefinition.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(Analytics.class),
                    null, analyticsDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            SingleRepositoryDefinition realmProviderDefinition = SingleRepositoryDefinition.INSTANCE;
            // RealmProvider, like ResourceProvider above, is also a constructor argument of the
            // SyncDependency single in the view-model module.
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(RealmProvider.class),
                    null, realmProviderDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            ContextComponentDefinition realmHolderDefinition = ContextComponentDefinition.INSTANCE;
            // Keep RealmHolder a single. The LedgerRepository entry below reads a field from it,
            // and a second holder could hand out a different ledger.
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(RealmHolder.class),
                    null, realmHolderDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            // The ledger the realm holder keeps, which AccountBalanceStore (the ExpenseRepository of
            // the diagram) asks for.
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(LedgerRepository.class),
                    null, (scope, parameters) -> ((RealmHolder) scope.get(Reflection.getOrCreateKotlinClass(RealmHolder.class), null, null)).ledgerRepository,
                    Kind.Single, Collections.emptyList(), module.makeOptions(false, false), new Properties());
            // The ledger is itself a single, so the holder's field is read only on the first
            // request. A later change to that field is not seen through this binding.
            ModuleKt.addDefinition(definitions, definition);

            // ChartPrefsDefinition needs App.this, which is why this module lambda is an inner
            // class. No other of the four modules declares SharedPreferences, so this entry
            // answers every unqualified SharedPreferences request.
            ChartPrefsDefinition sharedPreferencesDefinition = new ChartPrefsDefinition(App.this);
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SharedPreferences.class),
                    null, sharedPreferencesDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            HelperSingleDefinition helperDefinition = HelperSingleDefinition.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SharedStateRepository.class),
                    null, helperDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            LocaleFactory localeHelperDefinition = LocaleFactory.INSTANCE;
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(PriceFormatter.class),
                    null, localeHelperDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);

            ClientSingleDefinition sheetOrderControllerDefinition = ClientSingleDefinition.INSTANCE;
            // This SheetOrderController single is the object that controllerLazy returns. The
            // observers onCreate attaches therefore sit on the instance every other requester
            // sees.
            definition = new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(SheetOrderController.class),
                    null, sheetOrderControllerDefinition, Kind.Single, Collections.emptyList(),
                    module.makeOptions(false, false), new Properties());
            ModuleKt.addDefinition(definitions, definition);
            // A Kotlin Function1 must return a value; Unit.INSTANCE stands for no result.
            return Unit.INSTANCE;
        }
    }

    /**
     * Starts the container: registers the Context and Application, sets logging to INFO, reads
     * optional properties from assets, then loads the four modules.
     */
    private final class StartKoinAction extends Lambda implements Function1 {

        /**
         * Arity 1: startKoin calls invoke with the new KoinApplication as receiver.
         */
        StartKoinAction() {
            super(1);
        }

        @Override
        public final Object invoke(Object app) {
            // Bridge for the erased Function1 signature: the Object argument is cast and passed to
            // the typed overload below, which does the work.
            invoke((KoinApplication) app);
            return Unit.INSTANCE;
        }

        public final void invoke(KoinApplication koinApplication) {
            Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
            App app = App.this;
            // Context and Application go straight into the root scope, so later definitions can
            // resolve them.
            KoinExtKt.androidContext(koinApplication, app);
            // Errors only: at INFO, Koin 2 times the module loading with the kotlin.time API of Kotlin
            // 1.4, which today's Kotlin runtime no longer has (IncompatibleClassChangeError).
            KoinExtKt.androidLogger(koinApplication, Level.ERROR);
            // Loads assets/koin.properties when the assets list it at their root; its absence is
            // only logged.
            KoinExtKt.androidFileProperties(koinApplication, "koin.properties");
            // All four modules are loaded in one call. No definition is created at start, so this
            // order puts no limit on dependencies between modules; any of them may request another
            // module's types at resolution time.
            koinApplication.modules(app.servicesModule, app.domainModule, app.interactorModule, app.utilityModule);
        }
    }
}
