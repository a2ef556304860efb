/*
 * Reads a progress bar's indeterminate and progress drawables from its styled attributes and
 * replaces bitmap content with rounded shapes shaded by the bitmap. toRoundedDrawable recurses
 * through wrapper and layer drawables. Bitmap leaves become ShapeDrawables with corner radii of 5,
 * wrapped in a left-anchored horizontal ClipDrawable when they show a progress amount. The first
 * bitmap converted is kept in firstBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarHelper {
    /**
     * The indices 0 and 1 used with getDrawable below follow this order.
     */
    public static final int[] progressAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    /**
     * Set by the first bitmap converted and not replaced afterwards.
     */
    public Bitmap firstBitmap;
    public final ProgressBar progressBar;

    public ProgressBarHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        Drawable drawable;
        ProgressBar progressBar = this.progressBar;
        StyledAttributes attributes = StyledAttributes.obtain(progressBar.getContext(), attributeSet, progressAttrs, defStyleAttr);
        Drawable indeterminate = attributes.getDrawable(0);
        if (indeterminate != null) {
            // An animated indeterminate drawable is rebuilt frame by frame so that every frame is
            // rounded and clipped; frame durations and one-shot mode are copied over.
            if (indeterminate instanceof AnimationDrawable) {
                AnimationDrawable source = (AnimationDrawable) indeterminate;
                int numberOfFrames = source.getNumberOfFrames();
                AnimationDrawable copy = new AnimationDrawable();
                copy.setOneShot(source.isOneShot());
                for (int frame = 0; frame < numberOfFrames; frame++) {
                    Drawable roundedDrawable = toRoundedDrawable(source.getFrame(frame), true);
                    // 10000 is the maximum drawable level, so a clipped frame shows in full.
                    roundedDrawable.setLevel(10000);
                    copy.addFrame(roundedDrawable, source.getDuration(frame));
                }
                copy.setLevel(10000);
                drawable = copy;
            } else {
                drawable = indeterminate;
            }
            progressBar.setIndeterminateDrawable(drawable);
        }
        Drawable progress = attributes.getDrawable(1);
        if (progress != null) {
            // The progress drawable is not clipped at the top level; inside the recursion, layers
            // with a progress id get clipping.
            progressBar.setProgressDrawable(toRoundedDrawable(progress, false));
        }
        // The attributes are recycled only after both drawables have been read.
        attributes.recycle();
    }

    public final Drawable toRoundedDrawable(Drawable drawable, boolean clip) {
        // A wrapper is converted in place, falls through and is returned as the same object.
        if (drawable instanceof WrappingDrawable) {
            WrappingDrawable wrapper = (WrappingDrawable) drawable;
            Drawable wrapped = wrapper.getWrappedDrawable();
            if (wrapped != null) {
                wrapper.setWrappedDrawable(toRoundedDrawable(wrapped, clip));
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] layers = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                // Only the progress and secondaryProgress layers are clipped, so the other layers,
                // such as a background, stay at full size.
                layers[i] = toRoundedDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            // A new LayerDrawable is built, and each layer's id is copied back so the layers can
            // still be found by id.
            LayerDrawable newLayerDrawable = new LayerDrawable(layers);
            for (int i = 0; i < numberOfLayers; i++) {
                newLayerDrawable.setId(i, layerDrawable.getId(i));
            }
            return newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (this.firstBitmap == null) {
                this.firstBitmap = bitmap;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null));
            // The shader repeats the bitmap horizontally and stretches its edge pixels vertically.
            Shader.TileMode repeatMode = Shader.TileMode.REPEAT;
            Shader.TileMode clampMode = Shader.TileMode.CLAMP;
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, repeatMode, clampMode));
            // Keeps the original drawable's color filter on the new paint.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // Gravity 3 and orientation 1 are Gravity.LEFT and ClipDrawable.HORIZONTAL, so the
            // shape is revealed from the left as the level rises.
            return clip ? new ClipDrawable(shapeDrawable, 3, 1) : shapeDrawable;
        }
        // Any other drawable type is returned unchanged.
        return drawable;
    }
}
