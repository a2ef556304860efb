/*
 * A function that, when invoked, adds its ResettableLazy to the queue held by the lazy's
 * lockSource and then builds a fresh view model through the lazy's initializer. The add is
 * synchronized on the queue itself, so concurrent invocations enqueue one at a time.
 */
package unnamed;

import java.util.LinkedList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QueuedInitializer extends Lambda<Object> implements Function0<Object> {
    public final ResettableLazy<Object> source;

    public QueuedInitializer(ResettableLazy<Object> source) {
        super(0);
        this.source = source;
    }

    @Override
    public Object invoke() {
        ResettableLazy<Object> source = this.source;
        SectionCache queueHolder = source.lockSource;
        synchronized ((LinkedList) queueHolder.queue) {
            ((LinkedList) queueHolder.queue).add(source);
        }
        return this.source.initializer.createViewModel();
    }
}
