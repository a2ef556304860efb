/*
 * Callbacks for a support action mode starting or finishing, plus a hook that returns an
 * ActionMode for a given callback.
 */
package unnamed;

public interface SupportActionModeListener {
    void onSupportActionModeFinished(ActionMode actionMode);

    void onSupportActionModeStarted(ActionMode actionMode);

    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);

}
