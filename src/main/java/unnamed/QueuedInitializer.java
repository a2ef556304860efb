package unnamed;

import java.util.LinkedList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Queues its source before computing the value, on each call.
 */
public final class QueuedInitializer extends Lambda<Object> implements Function0<Object> {
    public final Source<Object> source;

    public QueuedInitializer(Source<Object> source) {
        super(0);
        this.source = source;
    }

    @Override
    public Object invoke() {
        Source<Object> source = this.source;
        QueueHolder queueHolder = source.queueHolder;
        // The queue is locked because several callers can add to it.
        synchronized ((LinkedList) queueHolder.queue) {
            ((LinkedList) queueHolder.queue).add(source);
        }
        return this.source.supplier.invoke();
    }
}
