/*
 * Contract for objects whose held contents are emptied with one call.
 */
package unnamed;

public interface Clearable {
    void clear();
}
