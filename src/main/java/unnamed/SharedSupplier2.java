/*
 * Singleton ValueSupplier for a FeatureFlagSet: the constructor wraps a new FeatureFlagSetImpl
 * with ListUtils.memoize, and get delegates to it.
 */
package unnamed;

public final class SharedSupplier2 implements ValueSupplier {
	public static final SharedSupplier2 INSTANCE
			= new SharedSupplier2();

	public final ValueSupplier<FeatureFlagSet> supplier;

	@Override
	public final Object get() {
		return supplier.get();
	}

	public SharedSupplier2() {
		var source = new FeatureFlagSetImpl();
		supplier = ListUtils.memoize(new InstanceSupplier(source));
	}
}
