/*
 * Listens to a list item's change animation on behalf of a ListItemAnimator. At start it reports
 * the change as starting for the new holder. At the end it detaches itself, puts the view back in
 * its resting state, reports the change finished, removes the holder from the animator's running
 * change animations and lets the animator check whether all its work is done.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ChangeAnimatorListener extends ListItemAnimator.ListenerAdapter {
    public final ListItemAnimator animator;
    public final ListItemAnimator.ChangeInfo changeInfo;
    public final ViewPropertyAnimation animatorCompat;
    public final View view;

    public ChangeAnimatorListener(ListItemAnimator animator, ListItemAnimator.ChangeInfo changeInfo,
                                  ViewPropertyAnimation animatorCompat, View view) {
        super();
        this.animator = animator;
        this.changeInfo = changeInfo;
        this.animatorCompat = animatorCompat;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(View view) {
        // Removing the listener first keeps later animations run on the same animation object from
        // calling back into this instance.
        this.animatorCompat.setListener(null);
        WeakHashMap<View, ViewPropertyAnimation> propertyAnimators = ViewSupport.propertyAnimators;
        View target = this.view;
        // Full opacity and zero offsets return the view to its resting state.
        target.setAlpha(1.0f);
        target.setTranslationX(0.0f);
        target.setTranslationY(0.0f);
        ListItemAnimator.ChangeInfo changeInfo = this.changeInfo;
        ListItemAnimator animator = this.animator;
        // The holder is reported and removed before dispatchFinishedWhenDone runs, so that check
        // no longer counts this animation.
        animator.dispatchChangeFinished(changeInfo.newHolder, false);
        animator.changeAnimations.remove(changeInfo.newHolder);
        animator.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart() {
        ListItemAnimator animator = this.animator;
        ListItemAnimator.ChangeInfo changeInfo = this.changeInfo;
        animator.dispatchChangeStarting(changeInfo.newHolder, false);
    }
}
