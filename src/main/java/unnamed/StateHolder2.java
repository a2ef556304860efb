/*
 * Every instance passes the one static Creator, a CoroutineContext.Key, to its superclass, so all
 * instances share that key; attached starts false.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class StateHolder2 extends BaseViewModelError {
    public static final StateHolder2.Creator CREATOR;
    public boolean attached;

    static {
        CREATOR = new StateHolder2.Creator();
    }

    public StateHolder2() {
        super(CREATOR);
    }

    public static final class Creator implements CoroutineContext.Key<StateHolder2> {
    }
}
