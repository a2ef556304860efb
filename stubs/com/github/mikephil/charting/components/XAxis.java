package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: the horizontal axis, labelled above or below the data.
 */
public final class XAxis extends AxisBase {
    public enum XAxisPosition {
        /**
         * The library's BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE positions are missing here.
         */
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
