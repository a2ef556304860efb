/*
 * Singleton ValueSupplier over a FeatureFlag: the constructor wraps a new FeatureFlagImpl with
 * ListUtils.memoize, and warmUp reads isEnabled once and returns true.
 */
package unnamed;

public final class CachedSupplier implements ValueSupplier {
	public static final CachedSupplier INSTANCE
			= new CachedSupplier();

	public final ValueSupplier<FeatureFlag> supplier;

	@Override
	public final Object get() {
		return supplier.get();
	}

	public static boolean warmUp() {
		((FeatureFlag) INSTANCE.get()).isEnabled();
		return true;
	}

	public CachedSupplier() {
		var source = new FeatureFlagImpl();
		supplier = ListUtils.memoize(new InstanceSupplier(source));
	}
}
