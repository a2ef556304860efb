/*
 * Deferred task with two branches chosen by kind. Kind 0 calls methods on a LifecycleCallback
 * target according to the owner's k field, and hands it the saved sub-bundle keyed by extra. Any
 * other kind stores or clears a measurement event's value through the service runtime, with extra
 * as the payload. Owner, target and extra are cast differently in each branch, so callers must
 * pass types that match kind.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

public final class LifecycleDispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public LifecycleDispatchTask(int kind, Object owner, Object target, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                zzd lifecycle = (zzd)owner;
                // The checks add up: with k equal to 3, c, f and d run in that order and g is
                // skipped.
                if (lifecycle.k > 0) {
                    LifecycleCallback callback = (LifecycleCallback)target;
                    Bundle bundle = lifecycle.l;
                    // With no saved bundle in l, c receives null.
                    callback.c(bundle != null ? bundle.getBundle(((String)extra)) : null);
                }
                if (lifecycle.k >= 2) {
                    ((LifecycleCallback)target).f();
                }
                if (lifecycle.k >= 3) {
                    ((LifecycleCallback)target).d();
                }
                if (lifecycle.k >= 4) {
                    ((LifecycleCallback)target).g();
                }
                if (lifecycle.k < 5) {
                    return;
                }
                ((LifecycleCallback)target).getClass();
                return;
            default:
                AppMeasurementService2 service = (AppMeasurementService2)owner;
                service.runtime.ensureReady();
                MeasurementEvent event = (MeasurementEvent)target;
                Object object = event.getValue();
                AppMeasurementRuntime runtime = service.runtime;
                // A null event value clears the stored entry, and any other value is stored.
                if (object == null) {
                    runtime.clearValue(event, (EventPayload)extra);
                    return;
                }
                runtime.storeValue(event, (EventPayload)extra);
                return;
        }
    }
}
