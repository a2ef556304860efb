/*
 * Source wrapper whose close and timeout go straight to the wrapped delegate; subclasses provide
 * the reading. toString prints the subclass's simple name with the delegate in parentheses.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSink implements Source {
    public final Source delegate;

    public ForwardingSink(Source source) {
        Intrinsics.g(source, "delegate");
        this.delegate = source;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('(');
        sb.append(this.delegate);
        sb.append(')');
        return sb.toString();
    }
}
