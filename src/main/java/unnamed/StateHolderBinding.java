/*
 * Pairs a StateObject with the context and index kept by the base class.
 */
package unnamed;

public final class StateHolderBinding extends StateHolderBase {

    public final StateObject state;

    public StateHolderBinding(StateObject state, StateContext context, int index) {
        super(context, index);
        this.state = state;
    }

}
