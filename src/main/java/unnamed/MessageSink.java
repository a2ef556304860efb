/*
 * Output channel that accepts raw log lines and outgoing messages, with a readiness check.
 */
package unnamed;

public interface MessageSink {

    public abstract void write(String logLine);

    public abstract void send(OutgoingMessage... message);

    public abstract boolean isReady();
}
