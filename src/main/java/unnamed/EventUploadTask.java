/*
 * Builds and queues one analytics event for an app. It first makes sure the runtime is
 * initialized, then loads the stored app record. The event is dropped when there is no record or
 * the version name is empty. A version check can also drop it, log a warning or let it pass. The
 * record's fields go into an EventPayload along with an ad id and settings token controlled by
 * feature flags. The runtime then queues the event with that payload.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class EventUploadTask implements Runnable {

    public final AppMeasurementService service;
    public final AppEvent event;
    public final String appId;

    public EventUploadTask(AppMeasurementService service, AppEvent event, String appId) {
        this.service = service;
        this.event = event;
        this.appId = appId;
    }

    @Override
    public final void run() {
        AppMeasurementService service = this.service;
        AppMeasurementRuntime runtime = service.runtime;
        // Initialization must happen before the database helper and services are read below.
        runtime.ensureInitialized();

        AppEvent event = this.event;
        String appId = this.appId;
        AppPackageInfo appInfo = runtime.getDatabaseHelper().getAppInfo(appId);
        AppServices services = runtime.services;

        // An empty version name counts as missing app data, so the event is dropped just as for a
        // null record.
        if(appInfo == null || TextUtils.isEmpty(appInfo.getVersionName())) {
            ServiceLogger logger = services.logger;
            AppServices.requireInitialized(logger);
            logger.info.log(appId, "No app data available; dropping event");
            return;
        }

        // The check has three outcomes. Null (package not found) logs a warning, except for "_ui"
        // events, and continues. False logs an error and drops the event. True continues silently.
        Boolean checkResult = runtime.checkAppVersion(appInfo);

        if(checkResult == null) {
            if(!"_ui".equals(event.name)) {
                ServiceLogger logger = services.logger;
                AppServices.requireInitialized(logger);
                LogDetail detail = ServiceLogger.describe(appId);
                logger.warning.log(detail, "Could not find package. appId");
            }
        } else if(!checkResult) {
            ServiceLogger logger = services.logger;
            AppServices.requireInitialized(logger);
            LogDetail detail = ServiceLogger.describe(appId);
            logger.error.log(detail, "App version does not match; dropping event. appId");
            return;
        }

        String packageName = appInfo.getPackageName();
        String versionName = appInfo.getVersionName();
        long firstOpenTime = appInfo.getFirstOpenTime();
        String installerPackage = appInfo.getInstallerPackage();
        long lastOpenTime = appInfo.getLastOpenTime();
        long lastLogTime = appInfo.getLastLogTime();
        boolean measurementEnabled = appInfo.isMeasurementEnabled();
        String campaignId = appInfo.getCampaignId();
        long sessionCount = appInfo.getSessionCount();
        boolean trackingEnabled = appInfo.isTrackingEnabled();
        boolean developerMode = appInfo.isDeveloperMode();
        String appInstanceId = appInfo.getAppInstanceId();

        AppIdProvider idProvider = appInfo.runtime.idProvider;
        AppServices.requireInitialized(idProvider);
        // The id provider must be present and initialized before the record's consent, timeout and
        // user properties are read.
        idProvider.initialize();

        Boolean consent = appInfo.consent;
        long timeout = appInfo.getSessionTimeout();
        ArrayList userProperties = appInfo.getUserProperties();

        RemoteFlags.refresh();
        // The ad id is sent only when the flag is on for this app's GMP app id. Otherwise the slot
        // is null.
        String adId = services.config.isFlagEnabled(appInfo.getGmpAppId(), FeatureFlags.AD_ID_ENABLED)
            ? appInfo.getAdId()
            : null;

        SyncFlags.refresh();
        // This flag is checked with no app id. When it is off, the token slot holds an empty
        // string rather than null.
        String appSettingsToken = services.config.isFlagEnabled(null, FeatureFlags.APP_SETTINGS_TOKEN_ENABLED)
            ? runtime.getAppSettings(appId).getToken()
            : "";

        // Slots the record does not supply are filled with fixed values: null, false, 0L and 0.
        EventPayload e = new EventPayload(
            appId,
            packageName,
            versionName,
            firstOpenTime,
            installerPackage,
            lastOpenTime,
            lastLogTime,
            null,
            measurementEnabled,
            false,
            campaignId,
            sessionCount,
            0L,
            0,
            trackingEnabled,
            developerMode,
            false,
            appInstanceId,
            consent,
            timeout,
            userProperties,
            adId,
            appSettingsToken
        );

        runtime.enqueueEvent(event, e);
    }

}
