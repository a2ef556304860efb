/*
 * Declares a single accessor that returns an object's title text.
 */
package unnamed;

public interface Titled {
    String getTitle();
}
