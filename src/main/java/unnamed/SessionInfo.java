/*
 * Holds app, platform, SDK, locale and time zone details of a session as fields marked @JsonKey,
 * filled through setters. The copy methods funnel through clone, which takes the parent's copy and
 * casts it back. The field writers delegate to the parent's withField and return this so calls can
 * chain.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SessionInfo extends JsonWriterNode {
    @JsonKey
    private String appId;
    @JsonKey
    private String appInstanceId;
    @JsonKey
    private String appInstanceIdToken;
    @JsonKey
    private String countryCode;
    @JsonKey
    private String languageCode;
    @JsonKey
    private String platformVersion;
    @JsonKey
    private String timeZone;
    @JsonKey
    private String appVersion;
    @JsonKey
    private String sdkVersion;
    @JsonKey
    private String packageName;
    @JsonKey
    private Map<String, String> analyticsUserProperties;

    @Override
    public final Model copyModel() {
        return (SessionInfo) clone();
    }

    @Override
    public final Model putField(Object v, String name) {
        super.withField(v, name);
        return this;
    }

    @Override
    public final Object clone() {
        // super.copy() runs the parent's version directly, not the override below, so clone and
        // copy do not call each other endlessly.
        return (SessionInfo) super.copy();
    }

    @Override
    public final JsonWriterNode copy() {
        return (SessionInfo) clone();
    }

    @Override
    public final JsonWriterNode withField(Object v, String name) {
        super.withField(v, name);
        return this;
    }

    /**
     * The map is stored as the given reference, so later changes to it show in this object.
     */
    public final void setAnalyticsUserProperties(HashMap analyticsUserProperties) {
        this.analyticsUserProperties = analyticsUserProperties;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public final void setAppInstanceIdToken(String appInstanceIdToken) {
        this.appInstanceIdToken = appInstanceIdToken;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    /**
     * Takes no argument and always writes the same fixed version string.
     */
    public final void setSdkVersion() {
        this.sdkVersion = "17.0.0";
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
