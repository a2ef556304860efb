/*
 * Holds the given FeatureStore and a public entries HashMap that starts empty.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ServiceRegistry {
    public final HashMap entries = new HashMap();
    public final FeatureStore logger;

    public ServiceRegistry(Context context, FeatureStore logger) {
        this.logger = logger;
    }
}
