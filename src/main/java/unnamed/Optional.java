/*
 * Abstract serializable holder declaring isPresent and get for a value of type T; subclasses
 * define both.
 */
package unnamed;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {

    public abstract boolean isPresent();

    public abstract T get();
}
