/*
 * Creates an IdleTimer that counts in minutes; the unit is checked non-null before the timer is
 * built.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class IdleTimeout {
    public final IdleTimer timer;
    public IdleTimeout() {
        TimeUnit unit = TimeUnit.MINUTES;
        Intrinsics.checkParameterIsNotNull(unit, "timeUnit");
        timer = new IdleTimer(unit);
    }
}
