/*
 * Stateless class with two shared instances. It acts as a component factory that looks up
 * FirebaseInstanceId in the container, and as a supplier of an int read from flag values.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

import java.util.List;

public final class IidComponentRegistrar
implements ComponentRegistrar,
Supplier2 {
    public static final IidComponentRegistrar instance = new IidComponentRegistrar();
    public static final IidComponentRegistrar legacyInstance = new IidComponentRegistrar();

    @Override
    public final Object register(ComponentContainer componentContainer) {
        FirebaseInstanceId instanceId = componentContainer.get(FirebaseInstanceId.class);
        return new Registrar.a();
    }

    @Override
    public final Object get() {
        List flags = FeatureFlags.ALL_FLAGS;
        // Reads a long from the current flag values and narrows it to int, so values outside the
        // int range wrap around.
        return (int) ((FlagValues) FlagHolder.supplier.get()).getLong();
    }
}
