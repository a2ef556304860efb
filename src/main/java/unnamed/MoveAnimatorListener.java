/*
 * Tracks one RecyclerView move animation for a ListItemAnimator. Start and end are reported to
 * that animator, and on end the holder also leaves moveAnimations and the animator checks whether
 * all its work is done. On cancel, translation is reset only on an axis whose fromX or fromY is
 * nonzero.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class MoveAnimatorListener extends ListItemAnimator.ListenerAdapter {
    public final ListItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final int fromX;
    public final int fromY;
    public final PropertyAnimator viewAnimator;

    public MoveAnimatorListener(ListItemAnimator itemAnimator, RecyclerView.ViewHolder viewHolder, int i, int i2, PropertyAnimator propertyAnimator) {
        this.animator = itemAnimator;
        this.holder = viewHolder;
        this.fromX = i;
        this.fromY = i2;
        this.viewAnimator = propertyAnimator;
    }

    @Override
    public final void onAnimationCancel(View view) {
        if (this.fromX != 0) {
            // static read keeps the class initialized before use
            WeakHashMap<View, PropertyAnimator> animators = ViewCompatHelper.animators;
            view.setTranslationX(0.0f);
        }
        if (this.fromY != 0) {
            WeakHashMap<View, PropertyAnimator> animators = ViewCompatHelper.animators;
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(View view) {
        ListItemAnimator itemAnimator = this.animator;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // Detaches this listener before the holder is reported finished and removed, and
        // dispatchFinishedWhenDone runs last so it sees moveAnimations without this holder.
        this.viewAnimator.setListener(null);
        itemAnimator.dispatchMoveFinished(viewHolder);
        itemAnimator.moveAnimations.remove(viewHolder);
        itemAnimator.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart() {
        this.animator.dispatchMoveStarting(this.holder);
    }
}
