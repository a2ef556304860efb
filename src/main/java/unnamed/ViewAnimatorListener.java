package unnamed;

import android.view.View;

/**
 * Convenience class for listener so you don't have to implement all methods.
 */
public class ViewAnimatorListener implements ViewAnimatorCallback {

  /**
   * Both callbacks do nothing, so subclasses override only what they need.
   */
  @Override
  public void onAnimationStart(View view) {}

  @Override
  public void onAnimationEnd() {}
}
