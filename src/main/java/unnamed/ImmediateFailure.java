/*
 * Wraps a Throwable as a failure value. FAILURE is a shared instance whose Throwable records no
 * stack frames, because its fillInStackTrace returns itself without capturing any.
 */
package unnamed;

public final class ImmediateFailure {
    public static final ImmediateFailure FAILURE;

    static {
        FAILURE = new ImmediateFailure(new Throwable("Failure occurred while trying to finish a future.") {
            @Override
            public final synchronized Throwable fillInStackTrace() {
                return this;
            }
        });
    }
    public final Throwable throwable;
    public ImmediateFailure(Throwable throwable) {
        // Calling getClass makes a null argument throw NullPointerException before the field is
        // set.
        throwable.getClass();
        this.throwable = throwable;
    }
}
