/*
 * Runnable that does one of two jobs, chosen by type. Type 0 hands an event payload to a
 * measurement service's runtime. Every other type builds and wires the runtime's upload
 * components, then starts processing. Target and argument are cast by that branch, so they must
 * match the type or run throws ClassCastException.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Only 0 is a case; any other value, including a negative one, takes the setup branch.
        switch (this.type) {
            case 0:
                AppMeasurementService appMeasurementService = (AppMeasurementService) this.target;
                appMeasurementService.runtime.prepare();
                EventPayload eventPayload = (EventPayload) this.argument;
                appMeasurementService.runtime.processPayload(eventPayload);
                return;
            default:
                AppMeasurementRuntime runtime = (AppMeasurementRuntime) this.target;
                AppServices appServices = runtime.services;
                AppIdProvider appIdProvider = appServices.idProvider;
                AppServices.ensureInitialized(appIdProvider);
                appIdProvider.checkThread();
                // Each component is built, initialized, then stored on the runtime in this order:
                // database, scheduler, analyzer, session store, queue. The dispatcher is stored
                // without an initialize call.
                UploadDatabase database = new UploadDatabase(runtime);
                database.initialize();
                runtime.database = database;
                appServices.configHolder.config = runtime.config;
                UploadScheduler scheduler = new UploadScheduler(runtime);
                scheduler.initialize();
                runtime.scheduler = scheduler;
                UploadAnalyzer analyzer = new UploadAnalyzer(runtime);
                analyzer.initialize();
                runtime.analyzer = analyzer;
                UploadSessionStore sessionStore = new UploadSessionStore(runtime);
                sessionStore.initialize();
                runtime.sessionStore = sessionStore;
                UploadQueue queue = new UploadQueue(runtime);
                queue.initialize();
                runtime.queue = queue;
                runtime.dispatcher = new UploadDispatcher(runtime);
                // A mismatch between the runtime's created and initialized counts is only logged;
                // initialized is still set to true below.
                if (runtime.createdComponentCount != runtime.initializedComponentCount) {
                    ServiceLogger serviceLogger = appServices.logger;
                    AppServices.ensureInitialized(serviceLogger);
                    serviceLogger.error.log(runtime.createdComponentCount, runtime.initializedComponentCount, "Not all upload components initialized");
                }
                runtime.initialized = true;
                AppServices appServices2 = runtime.services;
                AppIdProvider appIdProvider2 = appServices2.idProvider;
                AppServices.ensureInitialized(appIdProvider2);
                appIdProvider2.checkThread();
                runtime.getDatabase().prune();
                PersistedPreferences preferences = appServices2.preferences;
                AppServices.ensureCreated(preferences);
                LongPreference firstOpenTime = preferences.firstOpenTime;
                // A stored zero means no first-open time exists yet, so the current time is
                // written once and later runs keep it.
                if (firstOpenTime.get() == 0L) {
                    firstOpenTime.set(System.currentTimeMillis());
                }
                runtime.startProcessing();
                return;
        }
    }
}
