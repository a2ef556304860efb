/*
 * Bundles three stateless callbacks in one class: a byte-range copier, a factory that builds
 * FirebaseInstanceId from a component container, and a supplier that reads a value from the
 * default ServiceHolder. INSTANCE and SECOND_INSTANCE are two separate objects of this class.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;
import java.util.List;

public final class InstanceIdRegistrar implements RangeCopier, Supplier2, ComponentFactory {
    public static final InstanceIdRegistrar INSTANCE = new InstanceIdRegistrar();
	public static final InstanceIdRegistrar SECOND_INSTANCE = new InstanceIdRegistrar();

	@Override
	public byte[] copyRange(byte[] original, int from, int length) {
		// The third argument is a length, turned into an exclusive end. Copying 3 bytes from index
		// 2 returns original[2..4], and an end past the array pads with zeros.
		return Arrays.copyOfRange(original, from, length + from);
	}

	@Override
	public Object create(ComponentContainer container) {
		// Pulls the app, config and heartbeat components from the container and passes them in
		// that order.
		return new FirebaseInstanceId(container.get(AppModule.class), container.get(ConfigProvider.class), container.get(HeartbeatProvider.class));
	}

	@Override
    public Object get() {
		List flags = FeatureFlags.flags;
		return ((ServiceHolder) ProviderRegistry.defaultProvider.get()).getValue();
	}
}
