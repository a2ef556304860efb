/*
 * An abstract generic base whose constructor takes a listener key but keeps nothing from it.
 */
package unnamed;

public abstract class CallbackBase<A, L> {
    public CallbackBase(ListenerHolder.ListenerKey<L> callbackKey) {
    }
}
