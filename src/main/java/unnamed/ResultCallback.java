/*
 * Declares a generic callback that receives a result object together with a CallbackStatus.
 */
package unnamed;

public interface ResultCallback<T> {
  public void deliver(Object result, CallbackStatus status);
}
