/*
 * Holds axis settings, derives the axis extent from a data minimum and maximum, and turns tick
 * values into label strings. computeAxisValues must run before axisMinimum, axisMaximum or
 * axisRange are read. getLongestLabel walks entries through getFormattedLabel, which formats
 * through getValueFormatter; all three share entries and decimalDigits, so changing decimalDigits
 * takes effect on the next label request.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AxisBase extends PopupItem {
    public final int gridColor = -7829368;
    public final float axisLineWidth = 1.0f;
    public final boolean drawAxisLine;
    public final int labelColor = -7829368;
    public final boolean drawLabels;
    public final boolean drawGridLines;
    public final float gridLineWidth = 1.0f;
    /**
     * Tick values to label; empty by default, so getLongestLabel returns "" until entries are set.
     */
    public float[] entries = new float[0];
    public int entryCount;
    public int labelCount = 6;
    public float granularity = 1.0f;
    public boolean enabled = false;
    public final boolean drawLimitLinesBehindData = true;
    public int decimalDigits;
    public float spaceMin = 0.0f;
    public float spaceMax = 0.0f;
    public boolean forcedMin = false;
    public float axisMaximum = 0.0f;
    public float axisMinimum = 0.0f;

    public float axisRange = 0.0f;
    public Animator2 valueFormatter;
    public final ArrayList limitLines = new ArrayList();

    /**
     * Pads the data range by spaceMin below and spaceMax above, unless forcedMin keeps the stored
     * axisMinimum as the lower bound. Example: min 2, max 8, spaceMin 0.5, spaceMax 1 gives
     * axisMinimum 1.5, axisMaximum 9 and axisRange 7.5.
     */
    public void computeAxisValues(float min, float max) {
        float newMin;
        if (forcedMin) {
            newMin = this.axisMinimum;
        } else {
            newMin = min - this.spaceMin;
        }
        float newMax = max + this.spaceMax;
        // Avoid an empty range
        if (Math.abs(newMax - newMin) == 0.0f) {
            // Example: min and max both 5 with no spacing give the bounds 4 and 6 and a range of
            // 2, so later division by axisRange never sees zero.
            newMax += 1.0f;
            newMin -= 1.0f;
        }
        this.axisMinimum = newMin;
        this.axisMaximum = newMax;
        this.axisRange = Math.abs(newMax - newMin);
    }

    public final String getFormattedLabel(int i) {
        // An index outside entries yields "" rather than an exception.
        if (i < 0 || i >= this.entries.length) {
            return "";
        }
        return getValueFormatter().format(this.entries[i]);
    }

    public final String getLongestLabel() {
        String str = "";
        for (int i = 0; i < this.entries.length; i++) {
            String formattedLabel = getFormattedLabel(i);
            // A label must be strictly longer to replace the current one, so among equal-length
            // labels the first one wins.
            if (formattedLabel != null && str.length() < formattedLabel.length()) {
                str = formattedLabel;
            }
        }
        return str;
    }

    public final Animator2 getValueFormatter() {
        Animator2 animator2 = this.valueFormatter;
        // A null formatter, or a DecimalValueFormatter whose digits differ from decimalDigits, is
        // replaced; a formatter of any other type is kept as set.
        if (animator2 == null || animator2 instanceof DecimalValueFormatter && ((DecimalValueFormatter) animator2).digits != this.decimalDigits) {
            this.valueFormatter = new DecimalValueFormatter(this.decimalDigits);
        }
        return this.valueFormatter;
    }

    public AxisBase() {
        // The inherited offsets are given in dp and converted to pixels for the current display.
        xOffset = ChartUtils.convertDpToPixel(10.0f);
        yOffset = ChartUtils.convertDpToPixel(5.0f);
        extraOffset = ChartUtils.convertDpToPixel(5.0f);
        drawAxisLine = true;
        drawLabels = true;
        drawGridLines = true;
    }
}
