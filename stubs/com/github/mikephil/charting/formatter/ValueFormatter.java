package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart's ValueFormatter (com.github.PhilJay:MPAndroidChart), which no
 * registry serves: turns an axis or data value into its label.
 */
public abstract class ValueFormatter {
    /**
     * This is abstract here, while the library's default returns String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
