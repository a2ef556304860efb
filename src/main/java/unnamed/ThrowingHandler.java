/*
 * Shared singleton handler whose handle method never returns normally; every call ends in a
 * NullPointerException.
 */
package unnamed;

public final class ThrowingHandler implements EntryHandler {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    public final void handle(HandlerEntry handlerEntry) {
        handlerEntry.getClass();
        throw null;
    }
}
