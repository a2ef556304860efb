package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's Transformer (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: maps chart values to pixels of the content rectangle, for the axis ranges set by prepare.
 */
public final class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange;
        this.yMin = yMin;
        this.yRange = yRange;
    }

    /** Turns x, y value pairs into pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        // The mapping is linear with no zoom or pan, unlike MPAndroidChart, whose Transformer also
        // applies the viewport's touch matrix to the points.
        float width = viewPortHandler.getContentRect().width();
        float height = viewPortHandler.getContentRect().height();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = viewPortHandler.contentLeft() + (pts[i] - xMin) / xRange * width;
            pts[i + 1] = viewPortHandler.contentBottom() - (pts[i + 1] - yMin) / yRange * height;
        }
    }
}
