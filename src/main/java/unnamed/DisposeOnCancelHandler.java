/*
 * Cancellation handler that clears its stored handle when cancelled; invoke adapts it to a
 * function-style call by casting its argument to a Throwable and returning Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DisposeOnCancelHandler extends CancellationHandler {
    public final Clearable handle;

    public DisposeOnCancelHandler(Clearable clearable) {
        this.handle = clearable;
    }

    @Override // unnamed.CancellationHandler
    public final void onCancel(Throwable cause) {
        this.handle.clear();
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable or null, or the cast fails.
        onCancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final String toString() {
        // Renders as DisposeOnCancel[handle], using the handle's own toString.
        StringBuilder sb = new StringBuilder("DisposeOnCancel[");
        sb.append(this.handle);
        sb.append(']');
        return sb.toString();
    }
}
