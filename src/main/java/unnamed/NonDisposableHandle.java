package unnamed;

/**
 * A handle that holds no resource; disposing it does nothing.
 */
public final class NonDisposableHandle implements Clearable, Removable {

    /**
     * The handle has no state, so one shared instance serves all callers.
     */
    public final static NonDisposableHandle INSTANCE = new NonDisposableHandle();

    /**
     * Does nothing, since no resource is held.
     */
    @Override
    public void clear() {}

    /**
     * Returns `false`.
     */
    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }

    /**
     * Returns `"NonDisposableHandle"` string.
     */
    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
