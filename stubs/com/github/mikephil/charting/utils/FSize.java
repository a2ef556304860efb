/*
 * A plain holder with no object pool, unlike MPAndroidChart's FSize, whose getInstance and
 * recycleInstance reuse instances.
 */
package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's FSize (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: a width and a height.
 */
public final class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
