/*
 * Declares getters and setters for a set of stored settings, with storage left to implementers.
 * The values include names, a token, an endpoint, a device id, region and locale tags and a
 * version. There are also start, expiry, last sync and sync interval times, a retry count, a flag
 * and a pending GeoTag request.
 */
package unnamed;

public interface SettingsStore {

    GeoTag getPendingRequest();
    void setAccountName(String accountName);
    void setCachedName(String cachedName);
    void setEndpoint(String endpoint);
    void setExpiryTime(long expiryTime);
    void setDeviceId(String deviceId);
    long getStartTime();
    void setToken(String token);
    String getCachedName();

    void setVersion(int version);
    void setRegionCode(String regionCode);
    long getLastSyncTime();
    void setPendingRequest(GeoTag geoTag);
    long getRetryCount();
    void setFlag(boolean flag);
    String getToken();
    boolean isEnabled();
    String getEndpoint();
    int getVersion();
    void setSyncInterval(long syncInterval);
    void setStartTime(long startTime);
    void setUserName(String userName);
    String getLocaleTag();
    long getExpiryTime();
    void setRetryCount(long retryCount);
    void setLastSyncTime(long lastSyncTime);
    String getUserName();
    String getFallbackLocaleTag();
    String getRegionCode();
    long hasPendingRequest();

}
