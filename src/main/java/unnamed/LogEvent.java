/*
 * Immutable SyncRecord for one event: its times, code, extension payload and network info. Each
 * SyncRecord getter returns one field: getVersion gives eventCode, getCreatedAt eventTimeMs,
 * getUpdatedAt eventUptimeMs, getBlob sourceExtension, getKey sourceExtensionJsonProto3, getSize
 * timezoneOffsetSeconds and getType networkConnectionInfo. equals compares through those getters,
 * so any SyncRecord with matching values counts as equal. hashCode combines all seven fields with
 * the multiplier 1000003, and LogEventBuilder only declares the fields a builder fills.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends SyncRecord {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    /**
     * The array is stored as passed, without a copy; equals, hashCode and toString all read its
     * contents.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final ConnectionInfo networkConnectionInfo;

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, ConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override // unnamed.SyncRecord
    public final Integer getVersion() {
        return this.eventCode;
    }

    @Override // unnamed.SyncRecord
    public final long getCreatedAt() {
        return this.eventTimeMs;
    }

    @Override // unnamed.SyncRecord
    public final long getUpdatedAt() {
        return this.eventUptimeMs;
    }

    @Override // unnamed.SyncRecord
    public final ConnectionInfo getType() {
        return this.networkConnectionInfo;
    }

    @Override // unnamed.SyncRecord
    public final byte[] getBlob() {
        return this.sourceExtension;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        byte[] otherExtension;
        if (obj == this) {
            return true;
        }
        // The other object only has to be a SyncRecord; fields are checked in turn, and the first
        // mismatch ends in false.
        if (obj instanceof SyncRecord) {
            SyncRecord syncRecord = (SyncRecord) obj;
            if (this.eventTimeMs == syncRecord.getCreatedAt()) {
                Integer code = this.eventCode;
                // The check is null-safe: two null codes match, but a null and a non-null code do
                // not.
                if (code == null ? syncRecord.getVersion() == null : code.equals(syncRecord.getVersion())) {
                    if (this.eventUptimeMs == syncRecord.getUpdatedAt()) {
                        // For a LogEvent the array is read straight from the field; getBlob
                        // returns that same field in this class, so both routes agree.
                        if (syncRecord instanceof LogEvent) {
                            otherExtension = ((LogEvent) syncRecord).sourceExtension;
                        } else {
                            otherExtension = syncRecord.getBlob();
                        }
                        // Arrays.equals compares contents, so two distinct arrays with the same
                        // bytes match, and two nulls also match.
                        if (Arrays.equals(this.sourceExtension, otherExtension)) {
                            String json = this.sourceExtensionJsonProto3;
                            if (json == null ? syncRecord.getKey() == null : json.equals(syncRecord.getKey())) {
                                if (this.timezoneOffsetSeconds == syncRecord.getSize()) {
                                    ConnectionInfo networkInfo = this.networkConnectionInfo;
                                    if (networkInfo == null ? syncRecord.getType() == null : networkInfo.equals(syncRecord.getType())) {
                                        result = true;
                                        return result;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            result = false;
            return result;
        }
        return false;
    }

    @Override // unnamed.SyncRecord
    public final String getKey() {
        return this.sourceExtensionJsonProto3;
    }

    @Override // unnamed.SyncRecord
    public final long getSize() {
        return this.timezoneOffsetSeconds;
    }

    @Override
    public final int hashCode() {
        ConnectionInfo networkInfo;
        long eventTime = this.eventTimeMs;
        // Each long is reduced to an int by xoring its high and low halves. For example,
        // eventTimeMs 5 gives 5, and 5 ^ 1000003 is 1000006, which seeds the next step.
        int hash = ((int) (eventTime ^ (eventTime >>> 32))) ^ 1000003;
        Integer code = this.eventCode;
        // Each step multiplies by 1000003 and then xors in the next field's hash, with null
        // counting as 0, in the same field order that equals uses.
        int hash2 = (hash * 1000003) ^ (code == null ? 0 : code.hashCode());
        long uptime = this.eventUptimeMs;
        // Arrays.hashCode hashes the contents, which agrees with the content comparison in equals.
        int hash3 = ((((hash2 * 1000003) ^ ((int) (uptime ^ (uptime >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        String json = this.sourceExtensionJsonProto3;
        int hash4 = ((hash3 ^ (json == null ? 0 : json.hashCode())) * 1000003) ^ ((int) (this.timezoneOffsetSeconds ^ (this.timezoneOffsetSeconds >>> 32)));
        networkInfo = this.networkConnectionInfo;
        return (hash4 * 1000003) ^ (networkInfo == null ? 0 : networkInfo.hashCode());
    }

    @Override
    public final String toString() {
        // Arrays.toString prints every byte of the payload, so a large payload gives a long
        // string.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }

    /**
     * These boxed fields start as null, unlike the primitive longs of LogEvent, so an unset value
     * can be told apart from zero.
     */
    public static final class LogEventBuilder extends SyncRecord.Builder {
        public Long eventTimeMs;
        public Integer eventCode;
        public Long eventUptimeMs;
        public byte[] sourceExtension;
        public String sourceExtensionJsonProto3;
        public Long timezoneOffsetSeconds;
        public ConnectionInfo networkConnectionInfo;
    }
}
