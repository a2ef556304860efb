/*
 * Callable that returns the app instance id for a payload, or null when analytics-storage consent
 * forbids it.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FetchAppInstanceIdTask
implements Callable {
    public final AppMeasurementRuntime runtime;
    public final EventPayload payload;

    public FetchAppInstanceIdTask(AppMeasurementRuntime runtime, EventPayload payload) {
        this.runtime = runtime;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        boolean consentCheckEnabled = ConsentFlag.isEnabled();
        EventPayload payload = this.payload;
        AppMeasurementRuntime runtime = this.runtime;
        // Null is returned only when all of these hold: the consent flag is enabled, the
        // APP_INSTANCE_ID_CONSENT_CHECK flag is on, and either the stored settings for
        // payload.appId or the parsed payload.consentSettings deny analytics storage. In every
        // other case the id is fetched.
        if (consentCheckEnabled && runtime.config.flags.getBoolean(null, FeatureFlags.APP_INSTANCE_ID_CONSENT_CHECK) && (!runtime.getStorage(payload.appId).isAnalyticsStorageAllowed() || !ConsentUtils.parse(payload.consentSettings).isAnalyticsStorageAllowed())) {
            runtime.getLogger().info.log("Analytics storage consent denied. Returning null app instance id");
            return null;
        }
        return runtime.getAppInstanceId(payload).getId();
    }
}
