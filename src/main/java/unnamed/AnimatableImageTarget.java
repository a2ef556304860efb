/*
 * Shows image resources in an image view and tracks whether the current resource can animate. A
 * resource that arrives is passed to the abstract setResource. If it is Animatable, it is kept and
 * started, and the onStop and onStart lifecycle hooks then stop and restart it. When a load
 * starts, fails or is cleared, the resource is reset to null, the animatable is forgotten and the
 * given drawable is shown directly.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatableImageTarget<Z> extends ImageViewTarget<ImageView, Z> {
    /**
     * Set only by onResourceReady when the resource is Animatable, otherwise null, so the
     * lifecycle hooks do nothing for still images.
     */
    public Animatable animatable;

    public AnimatableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        setResource(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        setResource(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        Animatable animatable = this.animatable;
        // The animation is stopped before its reference is dropped, so a cleared animation does
        // not keep running unseen.
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object obj) {
        setResource((Z) obj);
        if (!(obj instanceof Animatable)) {
            this.animatable = null;
            return;
        }
        Animatable animatable = (Animatable) obj;
        this.animatable = animatable;
        animatable.start();
    }

    public abstract void setResource(Z z);
}
