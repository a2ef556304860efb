/*
 * Overrides only c(), which throws UnsupportedOperationException carrying the message field on
 * every call; all other behavior comes from the base class.
 */
package unnamed;

/**
 * Client whose unsupported operations throw an {@link UnsupportedOperationException}.
 */
public class UnsupportedConnectionlessClient extends com.google.android.gms.common.api.c {

    public final String message
            = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";

    @Override
    public final void c() {
        throw new UnsupportedOperationException(message);
    }
}
