/*
 * Value object that carries how long to wait before the next log request; it compares equal to any
 * implementation of the abstract response type.
 */
package unnamed;

public final class LogResponse extends AbstractLogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the getter, so any AbstractLogResponse with the same wait is equal to
        // this one, not only another LogResponse.
        if (obj instanceof AbstractLogResponse) {
            return this.nextRequestWaitMillis == ((AbstractLogResponse) obj).getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.nextRequestWaitMillis;
        // Folds the high and low 32 bits together and then XORs with 1000003; for example, a wait
        // of 1 gives 1 ^ 1000003 = 1000002.
        return ((int) ((value >>> 32) ^ value)) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
