/*
 * A plain holder with no object pool, unlike MPAndroidChart's MPPointF, whose getInstance and
 * recycleInstance reuse instances.
 */
package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's MPPointF (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: a point, here the anchor of a label as fractions of its width and height.
 */
public final class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
