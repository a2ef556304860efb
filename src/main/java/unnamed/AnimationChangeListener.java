/*
 * Handles one view's change animation: when it starts, it tells the animator the change is
 * starting. When it ends, it calls e(null) on the animation, puts the view back to full alpha with
 * no translation, reports the change finished, takes holder.a out of the animator's o, and asks
 * the animator to dispatch if all animations are done.
 */
package unnamed;

import android.view.View;

public final class AnimationChangeListener extends DefaultItemAnimator.h {
	public final DefaultItemAnimator animator;
	public final DefaultItemAnimator.ChangeInfo holder;
	public final ViewPropertyAnimatorCompat animation;

	public AnimationChangeListener(DefaultItemAnimator animator, DefaultItemAnimator.ChangeInfo holder, ViewPropertyAnimatorCompat animation) {
		super();

		this.animator = animator;
		this.holder = holder;
		this.animation = animation;
	}

	@Override
	public void b(View view) {
		this.animation.e(null);
		// The view is put back to its resting state before the finish is dispatched.
		view.setAlpha(1.0F);
		view.setTranslationX(0.0F);
		view.setTranslationY(0.0F);
		this.animator.dispatchChangeFinished(this.holder.a, true);
		this.animator.o.remove(this.holder.a);
		this.animator.dispatchFinishedWhenDone();
	}

	@Override
	public void c() {
		this.animator.dispatchChangeStarting(this.holder.a, true);
	}
}
