/*
 * Animator listener that copies each animated value into the alpha of the held helper's
 * endIconView; the animator must produce Float values or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class EndIconAlphaListener implements ValueAnimator.AnimatorUpdateListener {
	public final com.google.android.material.textfield.b helper;

	public EndIconAlphaListener(com.google.android.material.textfield.b helper) {
		this.helper = helper;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		var v = (Float) valueAnimator.getAnimatedValue();
		helper.endIconView.setAlpha(v);
	}
}
