package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry serves: a plain
 * ImageView that places the image by its scale type (no pinch zoom or drag) and tells a listener
 * the rectangle the image is drawn in when the image, the scale type or the view's size changes.
 */
public class PhotoView extends AppCompatImageView {
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** There are no zoom gestures here, so there is nothing to switch on or off. */
    public void setZoomable(boolean zoomable) {
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    /** The rectangle the image is drawn in, in view pixels; null without an image. */
    private RectF displayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        notifyMatrixChanged();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any scale type is passed on here, MATRIX included, while PhotoView itself throws an
        // IllegalStateException for MATRIX.
        super.setScaleType(scaleType);
        notifyMatrixChanged();
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = super.setFrame(left, top, right, bottom);
        if (changed) {
            notifyMatrixChanged();
        }
        return changed;
    }

    private void notifyMatrixChanged() {
        RectF rect = displayRect();
        if (matrixChangeListener != null && rect != null) {
            matrixChangeListener.onMatrixChanged(rect);
        }
    }
}
