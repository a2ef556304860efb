/*
 * Forwards each log message to the shared logger at a fixed level, with no throwable.
 */
package unnamed;

public final class LogSink implements LogCallbacks.Callback {
    @Override
    public final void log(String message) {
        Intrinsics.g(message, "message");
        ProtocolUtil.instance.getClass();
        ProtocolUtil.logger.log(4, message, null);
    }
}
