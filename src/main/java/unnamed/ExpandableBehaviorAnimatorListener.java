/*
 * Clears the behavior's currentAnimation when an animation ends, so the behavior stops holding the
 * finished animator. On Android a cancelled animation also reports onAnimationEnd, so a cancel
 * clears it as well.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class ExpandableBehaviorAnimatorListener extends AnimatorListenerAdapter {

  public final ExpandableTransformationBehavior behavior;


  public ExpandableBehaviorAnimatorListener(ExpandableTransformationBehavior behavior) {
    this.behavior = behavior;
  }


  @Override
  public void onAnimationEnd(Animator animation) {
    behavior.currentAnimation = null;
  }
}
