/*
 * Declares control of an animation built on an AnimatorSet: start, pause, resume and cancel it,
 * and query its status and whether it is running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public interface AnimatorController2 {
    void cancelAnimation();

    AnimatorSet getAnimatorSet();

    int getStatus();

    boolean isRunning();

    void onAnimationStart(Animator animator);

    void pauseAnimation();

    void resumeAnimation();

    void startAnimation();
}
