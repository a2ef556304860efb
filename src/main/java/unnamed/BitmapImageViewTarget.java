package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An {@link ImageViewTarget} that wraps {@link Bitmap} resources.
 */
public final class BitmapImageViewTarget extends ImageViewTarget {

	/**
	 * @param view The view to wrap.
	 */
	public BitmapImageViewTarget(ImageView view) {
		super(view);
	}

	/**
	 * The resource must be a Bitmap, or the cast throws ClassCastException.
	 */
	@Override
	public void setResource(Object resource) {
		((ImageView)a).setImageBitmap((Bitmap)resource);
	}
}
