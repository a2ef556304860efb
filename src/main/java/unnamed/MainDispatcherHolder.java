/*
 * Chooses once, at class load, the scheduler used for delays.
 */
package unnamed;

public final class MainDispatcherHolder {
    public static final DelayScheduler mainDispatcher;

    static {
        int ignored = SystemProps.DEFAULT;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            // property stays null and the main dispatcher is used
        }

        DelayScheduler dispatcher;
        // Only a property that parses as false picks the default executor; an unset, unreadable or
        // true property uses the main dispatcher when it is a DelayScheduler, and the default
        // executor otherwise.
        if (property == null ? false : !Boolean.parseBoolean(property)) {
            dispatcher = DefaultDelayExecutor.INSTANCE;
        } else {
            CoroutineDispatcherBase main = Dispatchers.a;
            MainDispatcher mainDelegate = MainDispatcherLoader.dispatcher;

            mainDelegate.checkAvailable();
            dispatcher = mainDelegate instanceof DelayScheduler ? ((DelayScheduler) mainDelegate) : DefaultDelayExecutor.INSTANCE;
        }
        mainDispatcher = dispatcher;
    }
}
