/*
 * Bundles a source state holder and a target callback with DefaultAction.INSTANCE as the action;
 * every field is set once, in the constructor.
 */
package unnamed;

public final class ActionHolder {
    public final Runnable action;
    public final StateHolderBase source;
    public final CallbackBase target;

    public ActionHolder(StateHolderBase source, CallbackBase target) {
        DefaultAction defaultAction = DefaultAction.INSTANCE;
        this.source = source;
        this.target = target;
        this.action = defaultAction;
    }
}
