/*
 * Acts as a listener on a first animation: when it ends, switches an image view in the purchases
 * screen to the enabled check-mark drawable and then starts a second animation on the same view.
 * This chains the two animations around the icon change.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity;

public final class CheckmarkAnimationListener implements Animation.AnimationListener {

    public final ImageView imageView;
    public final PurchasesActivity activity;
    public final Animation animation;

    public CheckmarkAnimationListener(AppCompatImageView appCompatImageView, PurchasesActivity purchasesActivity,
            Animation animation) {
        this.imageView = appCompatImageView;
        this.activity = purchasesActivity;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        this.imageView.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.checked_enabled));
        // Starts the stored follow-up animation, not the one that just ended, so the new icon is
        // animated separately.
        this.imageView.startAnimation(this.animation);
    }

    /**
     * Repeat and start events need no handling; only the end of the animation matters.
     */
    @Override
    public final void onAnimationRepeat(Animation anim) {
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }
}
