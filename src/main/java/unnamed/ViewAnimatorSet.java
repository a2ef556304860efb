/*
 * Starts and cancels a group of view property animators together and sends one start and one end
 * event for the whole group. start copies the delay, interpolator and shared adapter onto each
 * animator; the adapter counts end callbacks and clears running once every animator has ended.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * The type View animator set. Controls animations for views.
 */
public final class ViewAnimatorSet {

	public Interpolator interpolator;

	public ViewAnimatorListener listener;

	/**
	 * -1 means no delay is applied; any value of 0 or more is set on every animator.
	 */
	public long startDelay = -1;
	public boolean running;

	public final ViewAnimatorListenerAdapter animatorListener = new ViewAnimatorListenerAdapter() {

		// Set by the first start callback, so the listener's onAnimationStart fires once per run;
		// it is cleared when all animators end.
		boolean cancelled = false;

		int allEndCounter = 0;

		@Override
		public final void onAnimationEnd(final View view) {
			allEndCounter++;
			// With 3 animators the third end callback fires onAnimationEnd and resets the counter,
			// the start guard and running.
			if (allEndCounter == animators.size()) {
				if (listener != null) {
					listener.onAnimationEnd();
				}
				allEndCounter = 0;
				cancelled = false;
				running = false;
			}
		}

		@Override
		public final void onAnimationStart() {
			if (cancelled) {
				return;
			}
			cancelled = true;
			if (listener != null) {
				listener.onAnimationStart(null);
			}
		}
	};

	public final ArrayList<ViewPropertyAnimator> animators = new ArrayList<>();

	/**
	 * Cancels the animation.
	 */
	public final void cancel() {
		// Cancel does nothing unless a start is in progress, then cancels each animator and clears
		// running.
		if (!running) {
			return;
		}
		for (ViewPropertyAnimator anim : animators) {
			anim.cancel();
		}
		running = false;
	}

	/**
	 * Starts the animation.
	 */
	public final void start() {
		// Start is ignored while running, so a second call does not restart the animators.
		if (running) {
			return;
		}
		for (ViewPropertyAnimator anim : animators) {
			if (startDelay >= 0)
				anim.setStartDelay(startDelay);
			if (interpolator != null)
				anim.setInterpolator(interpolator);
			// The shared adapter is attached only when a listener is set; without it, running is
			// cleared only by cancel.
			if (listener != null)
				anim.setListener(animatorListener);
			anim.start();
		}
		running = true;
	}
}
