/*
 * Drives a repeating animation for an AnimatorController. Each start resets the controller's
 * rotation offset. Each repeat finishes the cycle, saves the state's trim and rotation as the next
 * cycle's start values and moves to the next color. It then either honors a requested restart or
 * adds one to the offset.
 */
package unnamed;

import android.animation.Animator;

public final class AnimatorListenerAdapterImpl implements Animator.AnimatorListener {

    public final AnimatorController owner;
    public final AnimatorController.AnimatorState state;

    public AnimatorListenerAdapterImpl(AnimatorController owner, AnimatorController.AnimatorState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Each run begins with no rotation offset carried over from an earlier run.
        owner.rotationOffset = 0.0F;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // blank
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // blank
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        AnimatorController owner = this.owner;
        AnimatorController.AnimatorState state = this.state;

        // Applies the end of the cycle before the current values are stored as start values, so the
        // final frame is drawn fully.
        owner.updateState(1.0F, state, true);
        state.startTrimStart = state.trimStart;
        state.startTrimEnd = state.trimEnd;
        state.startRotation = state.rotation;
        // The color index wraps around the palette: with four colors, index 3 becomes (3 + 1) % 4
        // = 0.
        state.setColorIndex((state.colorIndex + 1) % state.colors.length);
        // A requested restart is consumed once: the animator is cancelled, reset to 1332 ms and
        // started again, and the offset increment below is skipped.
        if (owner.restartRequested) {
            owner.restartRequested = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            if (state.restartPending) {
                state.restartPending = false;
                return;
            }
            return;
        }
        owner.rotationOffset += 1.0F;
    }

}
