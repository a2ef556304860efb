/*
 * Pairs a non-null request with a mutable timestamp that starts at 0.
 */
package unnamed;

public final class TimedRequest {
    public long timestamp;
    public final RequestPayload request;

    public TimedRequest(RequestPayload requestPayload) {
        // A null payload is rejected here, before any field is set.
        Preconditions.checkNotNull(requestPayload);
        this.request = requestPayload;
    }
}
