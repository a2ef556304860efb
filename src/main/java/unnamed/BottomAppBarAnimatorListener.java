/*
 * Animator listener tied to one BottomAppBar. Its start and end callbacks read a static field of
 * BottomAppBar and call getClass on the bar, so running the animation changes no state here.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

    /**
     * The bar given to the constructor, which both callbacks read.
     */
    public final BottomAppBar this$0;

    public BottomAppBarAnimatorListener(final BottomAppBar this$0) {
        super();
        this.this$0 = this$0;
    }

    // Both callbacks only touch the bar and do no further work
    @Override
    public final void onAnimationEnd(final Animator animator) {
        int ignored = BottomAppBar.n0;
        this.this$0.getClass();
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        int ignored = BottomAppBar.n0;
        this.this$0.getClass();
    }
}
