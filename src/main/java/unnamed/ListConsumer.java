/*
 * Abstract receiver that gets a list together with an ImportRowsContinuation through consume.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ListConsumer<T> {
    public abstract void consume(ArrayList arrayList, ImportRowsContinuation continuation);
}
