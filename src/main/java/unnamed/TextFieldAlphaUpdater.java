/*
 * An animator update listener that sets the alpha of the held object's c_3 member to the
 * animator's current value on each frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class TextFieldAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.a textField;

    public TextFieldAlphaUpdater(com.google.android.material.textfield.a delegate) {
        this.textField = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Float, so the animator must produce float values.
        this.textField.c_3.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
