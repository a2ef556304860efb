/*
 * When an animation finishes without being cancelled, sets an action menu view's translationX to
 * the value that the bottom app bar's v method returns for that view, targetOffset and animate.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimListener extends AnimatorListenerAdapter {

    /**
     * Set by onAnimationCancel; the framework still calls onAnimationEnd after a cancel, and this
     * flag keeps that call from applying the position.
     */
    public boolean cancelled;

    public final BottomAppBar bottomAppBar;
    public final ActionMenuView actionMenuView;
    public final int targetOffset;
    public final boolean animate;

    public BottomAppBarAnimListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int targetOffset, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.targetOffset = targetOffset;
        this.animate = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            actionMenuView.setTranslationX(bottomAppBar.v(actionMenuView, targetOffset, animate));
        }
    }
}
