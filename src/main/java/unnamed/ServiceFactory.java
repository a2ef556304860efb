/*
 * Factory that builds a fresh Service on every get call, taking its parts from four providers.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Factory
{

    public final Provider<Executor> executorProvider;

    public final Provider<EventStore> eventStoreProvider;

    public final Provider<RuntimeProvider> runtimeProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public ServiceFactory(Provider executorProvider,
                          Provider eventStoreProvider,
                          ProviderFactory runtimeProvider,
                          Provider schedulerProvider)
    {
        this.executorProvider = executorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.runtimeProvider = runtimeProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get()
    {
        // Each call asks every provider again, so whether parts are shared between Service
        // instances depends on the providers; the argument order must match Service's constructor.
        return new Service
            (
                executorProvider.get(),
                eventStoreProvider.get(),
                runtimeProvider.get(),
                schedulerProvider.get()
            );
    }
}
