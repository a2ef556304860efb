/*
 * Writes a value of type T to a file under the given options and reports success as a boolean.
 */
package unnamed;

import java.io.File;

public interface ResourceEncoder<T> {
    boolean encode(T t, File file, EncodeOptions encodeOptions);
}
