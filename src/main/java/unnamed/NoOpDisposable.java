/*
 * Enum with two constants whose dispose does nothing for either.
 */
package unnamed;

public enum NoOpDisposable implements Disposable {
    INSTANCE,
    NEVER;

    private NoOpDisposable() {
    }

    @Override
    public final void dispose() {
    }
}
