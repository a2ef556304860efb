package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards log messages at level 4 to the protocol logger.
 */
public final class LogSink implements LogCallbacks.Callback {
    @Override
    public final void log(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        ProtocolUtil.instance.getClass();
        ProtocolUtil.logger.log(4, message, null);
    }
}
