/*
 * Builds a ViewModelProvider for an owner, using the owner itself and its own ViewModelStore.
 */
package unnamed;

public abstract class ViewModelProviders {

    public static ViewModelProvider of(LifecycleOwner activity) {
        // The owner is cast to ViewModelStoreOwner, so passing one that does not implement it
        // throws ClassCastException.
        return new ViewModelProvider(activity, ((ViewModelStoreOwner) activity).getViewModelStore());
    }

    public interface Factory<D> {
    }
}
