/*
 * Holds the listener given at construction and leaves the work itself to each subclass's
 * execute().
 */
package unnamed;

public abstract class Action {
    public final ApiConnectionListener callback;

    public Action(ApiConnectionListener callback) {
        this.callback = callback;
    }

    public abstract void execute();
}
