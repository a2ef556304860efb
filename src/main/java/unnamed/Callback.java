/*
 * Declares one completion hook, onComplete, with no arguments or result.
 */
package unnamed;

public interface Callback<S> {
    void onComplete();
}
