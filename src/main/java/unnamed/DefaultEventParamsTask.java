/*
 * Merges a bundle of default event parameters into the stored defaults when the
 * DEFAULT_EVENT_PARAMS flag is on, then passes the result to the measurement client. run checks
 * each entry's type and name, treats a null value as removal of that key, caps the merged bundle
 * at the configured parameter count, saves it, and enqueues a DefaultParamsSender. A null bundle
 * only resets the stored defaults to empty, and the client is not notified.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Iterator;
import java.util.TreeSet;

public final class DefaultEventParamsTask implements Runnable {

    public final EventService service;
    public final Bundle params;

    public DefaultEventParamsTask(EventService service, Bundle params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public final void run() {
        FeatureGate.check();
        EventService svc = this.service;
        if (svc.getFeatureFlags().isEnabled(null, MeasurementFlags.DEFAULT_EVENT_PARAMS)) {
            BaseBundle input = this.params;
            if (input == null) {
                PersistedState storage = svc.getStorage();
                Bundle bundle = new Bundle();
                // A null input clears the stored defaults and returns before the client step.
                storage.defaultEventParams.set(bundle);
                return;
            }
            // New entries are merged onto the stored defaults, so names absent from the input keep
            // their earlier values.
            Bundle bundle = svc.getStorage().defaultEventParams.get();
            for (String name : input.keySet()) {
                Object value = input.get(name);
                // Only String, Long and Double values pass; any other non-null value is logged and
                // skipped, and arrays also report error code 27.
                if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                    svc.getValidator();
                    if (EventValidator.isArrayType(value)) {
                        svc.getValidator().reportError(27, null, null, 0);
                    }
                    svc.getLogger().warn.logNameValue(name, value, "Invalid default event parameter type. Name, value");
                    continue;
                }
                if (EventValidator.isReservedName(name)) {
                    svc.getLogger().warn.logName(name, "Invalid default event parameter name. Name");
                    continue;
                }
                // A null value for a valid name removes that name from the stored defaults.
                if (value == null) {
                    bundle.remove(name);
                    continue;
                }
                // A value that fails isValidParam is dropped, and any earlier stored value for
                // that name stays.
                if (svc.getValidator().isValidParam("param", name, 100, value)) {
                    svc.getValidator().putParam(bundle, name, value);
                }
            }
            svc.getValidator();
            int limit = svc.getFeatureFlags().getMaxEventParams();
            boolean trimmed;
            if (bundle.size() > limit) {
                // Keeps the first keys in sorted order, up to the limit
                Iterator iterator = new TreeSet<>(bundle.keySet()).iterator();
                int count = 0;
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (++count > limit) {
                        bundle.remove(key);
                    }
                }
                trimmed = true;
            } else {
                trimmed = false;
            }
            if (trimmed) {
                svc.getValidator().reportError(26, null, null, 0);
                svc.getLogger().warn.log("Too many default event parameters set. Discarding beyond event parameter limit");
            }
            // The trimmed bundle is saved before the client checks run and a payload is built to
            // send it.
            svc.getStorage().defaultEventParams.set(bundle);
            MeasurementClient client = svc.getClient();
            client.checkOnWorker();
            client.checkInitialized();
            EventPayload payload = client.createPayload(false);
            client.enqueue(new DefaultParamsSender(client, bundle, payload));
        }
    }
}
