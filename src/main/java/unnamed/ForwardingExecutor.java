/*
 * TaskExecutor that passes each execute call, with its command and listener executor, unchanged to
 * the LockSupportHelper given at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ForwardingExecutor extends ForwardingBase implements TaskExecutor {
    public final TaskExecutor delegate;

    public ForwardingExecutor(LockSupportHelper locksupportHelperParser) {
        this.delegate = locksupportHelperParser;
    }

    @Override
    public final void execute(Runnable command, Executor listenerExecutor) {
        this.delegate.execute(command, listenerExecutor);
    }
}
