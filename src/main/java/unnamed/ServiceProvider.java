/*
 * Gives access to a Context, a ServiceLogger, a NetworkClient, an AppIdProvider and an
 * Initializer.
 */
package unnamed;

import android.content.Context;

public interface ServiceProvider {
    ServiceLogger getLocationStore();

    Context getContext();

    NetworkClient getNetworkClient();

    AppIdProvider getConfig();

    Initializer getDataSource();
}
