/*
 * Keeps a growing list of animator entries and attaches one shared end listener to each added
 * animator. When any animator ends, the listener clears currentAnimator, but only if that animator
 * is the one currently held. addAnimator only appends, so no entry is ever removed from the list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Records animators added via addAnimator(int[], ValueAnimator) and forgets the current animator
 * once it has ended.
 */
public final class AnimationTracker {
    public final ArrayList<AnimatorEntry> entries = new ArrayList<>();
    public ValueAnimator currentAnimator = null;
    public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animation) {
            // The identity check keeps the end of some other tracked animator from clearing the
            // current one.
            if (currentAnimator == animation) {
                currentAnimator = null;
            }
        }
    };

    public final void addAnimator(int[] entries, ValueAnimator animator) {
        AnimatorEntry entry = new AnimatorEntry(entries, animator);
        animator.addListener(animatorListener);
        this.entries.add(entry);
    }

    public static final class AnimatorEntry {
        public AnimatorEntry(int[] entries, ValueAnimator animator) {
        }
    }
}
