/*
 * Holds a single integer constant, zero, assigned in a static initializer.
 */
package unnamed;

public final class AccountConstants extends AccountAccessorInterface.Stub {
    public static final int MODE_NONE;

    static {
        MODE_NONE = 0;
    }
}
