/*
 * Factory whose get() builds a new ServiceCoordinator from one value taken from each of five
 * providers. They are read in field order: the two scheduler providers, then the data store, API
 * client and service providers passed to the constructor.
 */
package unnamed;

public final class ServiceCoordinatorProvider implements Factory {
	public final Provider<TaskScheduler> primarySchedulerProvider;
	public final Provider<TaskScheduler> secondarySchedulerProvider;
	public final Provider<DataStore> dataStoreProvider;
	public final Provider<ApiClient> apiClientProvider;
	public final Provider<Service> serviceProvider;

	public ServiceCoordinatorProvider(DataStoreFactory dataStoreProvider, ApiClientFactory apiClientProvider,
					   ServiceFactory serviceProvider) {
		// The two scheduler providers come from fixed INSTANCE holders, not from constructor
		// arguments.
		primarySchedulerProvider = PrimarySchedulerFactory.InstanceHolder.INSTANCE;
		secondarySchedulerProvider = SecondarySchedulerFactory.InstanceHolder.INSTANCE;
		// The cast to raw Provider is checked at run time, but the DataStore element type isn't,
		// so a wrong value fails only where get() is used as a DataStore.
		this.dataStoreProvider = (Provider<DataStore>) (Provider) dataStoreProvider;
		this.apiClientProvider = apiClientProvider;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public Object get() {
		return new ServiceCoordinator(primarySchedulerProvider.get(), secondarySchedulerProvider.get(), dataStoreProvider.get(), apiClientProvider.get(), serviceProvider.get());
	}
}
