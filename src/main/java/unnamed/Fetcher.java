/*
 * Generic source that produces a value with fetch() and tests a fetched value with accepts().
 */
package unnamed;

public interface Fetcher<T> {
    boolean accepts(T fetched);

    T fetch();
}
