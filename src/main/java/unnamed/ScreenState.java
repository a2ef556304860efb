/*
 * Abstract view of a screen's state: its config, state key, action, status and title.
 */
package unnamed;

public abstract class ScreenState {
    public abstract ScreenConfig getConfig();

    public abstract CachedResult<?> getStateKey();

    public abstract ListUtils getAction();

    public abstract ScreenStatus getStatus();

    public abstract String getTitle();
}
