package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/**
 * Stand-in for PhotoView's OnMatrixChangedListener (com.github.chrisbanes:PhotoView), which no
 * registry serves: told the rectangle the image is drawn in whenever it changes.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
