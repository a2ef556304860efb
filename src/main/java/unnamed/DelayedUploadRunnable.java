/*
 * Runs a delayed upload: it makes sure the upload service is initialized, logs the start and then
 * asks the runtime to start uploading.
 */
package unnamed;

public final class DelayedUploadRunnable extends ServiceTask {

    public final UploadService service;
    public final AppMeasurementRuntime uploader;

    public DelayedUploadRunnable(UploadService service, AppServices appServices, AppMeasurementRuntime uploader) {
        super(appServices);
        this.service = service;
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        UploadService service = this.service;
        // Called before getLogger and startUpload, so both run after initialization.
        service.ensureInitialized();
        service.getLogger().info.log("Starting upload from DelayedRunnable");
        this.uploader.startUpload();
    }
}
