/*
 * Contract for a popup that can be attached, dismissed, checked for showing and asked for its
 * controller.
 */
package unnamed;

public interface PopupView {
    void onAttach();

    void dismiss();

    boolean isShowing();

    ViewController getController();
}
