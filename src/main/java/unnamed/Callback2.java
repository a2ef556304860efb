package unnamed;

/**
 * Accepts listeners; {@link #DEFAULT} is a shared default instance.
 */
public interface Callback2 {

    /**
     * Interface fields are implicitly static and final, so DEFAULT is one shared instance.
     */
    ListUtils DEFAULT = new ListUtils();

    void addListener(Listener listener);
}
