package unnamed;

/**
 * View contract that adds an empty nested Callback marker interface.
 */
public interface Viewable extends ViewContract {

    interface Callback {
    }
}
