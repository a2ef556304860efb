/*
 * Adapts a value consumer to a result callback by casting each accepted object to a page loader
 * result before forwarding it.
 */
package unnamed;

public final class ResultAcceptor implements ValueConsumer {

    public final ResultCallback delegate;

    public ResultAcceptor(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object obj) {
        delegate.onResult((PageLoader.Result) obj);
    }
}
