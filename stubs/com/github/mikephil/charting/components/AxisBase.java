package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: the range an axis covers and the values it labels, about labelCount of them at a round
 * interval no finer than the granularity.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customAxisMin;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;
    /** The values labelled, from the lowest. */
    public float[] mEntries = new float[0];
    private final DecimalFormat defaultFormat = new DecimalFormat("0");

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    /** Fixes the axis minimum instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    /** Sets the range from the data's and computes the labelled values; snap widens it to whole intervals. */
    public void computeAxis(float dataMin, float dataMax, boolean snap) {
        float min = customAxisMin ? mAxisMinimum : dataMin;
        float max = Math.max(dataMax, min);
        if (max - min == 0f) {
            max += 1f;
            if (!customAxisMin) {
                min -= 1f;
            }
        }
        double raw = (max - min) / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude;
        double interval = (step <= 1 ? 1 : step <= 2 ? 2 : step <= 5 ? 5 : 10) * magnitude;
        if (granularityEnabled && interval < granularity) {
            interval = granularity;
        }
        // Snapping the range out to whole intervals is not what the library does: it pads a y axis
        // by 10% of its range above and below instead.
        if (snap) {
            if (!customAxisMin) {
                min = (float) (Math.floor(min / interval) * interval);
            }
            max = (float) (Math.ceil(max / interval) * interval);
        }
        double first = Math.ceil(min / interval) * interval;
        int count = Math.max(0, (int) Math.floor((max - first) / interval + 1e-6) + 1);
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = (float) (first + i * interval);
        }
        int decimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        defaultFormat.setMinimumFractionDigits(decimals);
        defaultFormat.setMaximumFractionDigits(decimals);
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;
    }

    public String getFormattedLabel(int index) {
        float value = mEntries[index];
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : defaultFormat.format(value);
    }
}
