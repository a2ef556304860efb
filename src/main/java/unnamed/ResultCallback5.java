/*
 * Callback interface that receives a single typed result through onResult.
 */
package unnamed;

public interface ResultCallback5 <T> {
    void onResult(T target);
}
