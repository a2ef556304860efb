/*
 * Animator listener that copies each animated Integer value to the collapsing toolbar's scrim
 * alpha; the animator must produce Integer values, for example one from ValueAnimator.ofInt.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout layout;

    public ScrimAlphaListener(CollapsingToolbarLayout collapsingToolbarLayout) {
        this.layout = collapsingToolbarLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        this.layout.setScrimAlpha(intValue);
    }
}
