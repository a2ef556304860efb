/*
 * Contract for checking a view's availability and visibility and for releasing it.
 */
package unnamed;

public interface ViewStateController {
    boolean isAvailable();

    boolean isVisible();

    void release();
}
