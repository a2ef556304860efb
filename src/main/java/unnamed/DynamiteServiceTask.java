/*
 * Runnable that checks it is on the worker thread with an initialized dispatcher, builds metadata
 * and queues a MeasurementServiceTask carrying origin, name, that metadata and the result
 * receiver. The dispatcher comes from the service when run starts, and the other fields are set
 * once in the constructor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DynamiteServiceTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final String origin;
    public final String name;

    public final MeasurementResultReceiver receiver;

    public DynamiteServiceTask(AppMeasurementDynamiteService appMeasurementDynamiteService, MeasurementResultReceiver resultReceiver, String origin, String name) {
        this.service = appMeasurementDynamiteService;
        this.receiver = resultReceiver;
        this.origin = origin;
        this.name = name;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventDispatcher dispatcher = this.service.a.o();
        MeasurementResultReceiver resultReceiver = this.receiver;
        String origin = this.origin;
        String name = this.name;
        // Both checks run before buildMetadata, so run must be posted to the worker thread after
        // the dispatcher is initialized.
        dispatcher.checkOnWorkerThread();
        dispatcher.checkInitialized();
        MeasurementMetadata metadata = dispatcher.buildMetadata(false);
        dispatcher.runOnService(new MeasurementServiceTask(dispatcher, origin, name, metadata, resultReceiver));
    }
}
