/*
 * Shows the popup window with the state's view and then reveals that view. It fades the view from
 * alpha 0 to 1 when animateIn is set and the anchor is laid out, and otherwise makes it visible at
 * once. The running animator is stored in the shared state so a later run can cancel it.
 */
package unnamed;

import android.view.View;
import androidx.core.view.ViewCompat;

/** Shows the popup window, fading its view in when the anchor is laid out. */
public final class PopupShowRunnable implements Runnable {
  public final PopupHolder state;

  public PopupShowRunnable(PopupHolder state) {
    this.state = state;
  }

  @Override
  public void run() {
    state.popupWindow.showAtLocation(state.view, 55, 0, 0);
    // Cancels any earlier fade before a new one starts, so two animators never drive the same
    // view.
    if (state.animator != null) {
      state.animator.cancel();
    }

    boolean alpha = state.animateIn
        && state.anchor != null
        && ViewCompat.isLaidOut(state.anchor);
    if (alpha) {
      state.view.setAlpha(0f);
      state.animator = ViewCompat.animate(state.view);
      state.animator.alpha(1f);
      state.animator.setListener(new ViewAnimatorListener() {
        @Override
        public void onAnimationStart() {
          state.view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(View view) {
          // Clearing the listener and the stored animator marks the fade as finished for the next
          // run.
          state.view.setAlpha(1f);
          state.animator.setListener(null);
          state.animator = null;
        }
      });
    } else {
      state.view.setAlpha(1f);
      state.view.setVisibility(View.VISIBLE);
    }
  }
}
