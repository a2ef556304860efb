/*
 * Finds a TypeAdapter for a class and reports whether that class is supported.
 */
package unnamed;

public interface TypeRegistry {
    TypeAdapter findAdapter(Class<?> cls);

    boolean isSupported(Class<?> cls);
}
