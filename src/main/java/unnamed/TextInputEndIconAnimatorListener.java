/*
 * Animator listener that calls setEndIconVisible(true) on the delegate's field a when an animation
 * starts; all other callbacks keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TextInputEndIconAnimatorListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.a delegate;

    public TextInputEndIconAnimatorListener(com.google.android.material.textfield.a delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.delegate.a.setEndIconVisible(true);
    }
}
