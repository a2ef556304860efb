/*
 * Callback with one method, onDone, which takes and returns nothing.
 */
package unnamed;

public interface OnDoneListener {

  void onDone();
}
