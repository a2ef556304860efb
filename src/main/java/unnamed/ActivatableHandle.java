/*
 * Contract for a handle that can be detached and asked whether it is still attached.
 */
package unnamed;

public interface ActivatableHandle {
    void detach();

    boolean isAttached();
}
