/*
 * Deprecated callback with one method that takes no arguments and returns nothing.
 */
package unnamed;

@Deprecated
public interface LegacyCallback {

    void invoke();
}
