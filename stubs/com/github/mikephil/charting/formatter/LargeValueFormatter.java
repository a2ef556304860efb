package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's LargeValueFormatter (com.github.PhilJay:MPAndroidChart), which no
 * registry serves: shortens a value by thousands with the suffix of each step, e.g. 1500 with
 * suffixes "", "K", "M" reads 1.5K.
 */
public class LargeValueFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.#");
    private String[] suffix = {"", "k", "m", "b", "t"};

    public void setSuffix(String[] suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        double shortened = Math.abs(value);
        int step = 0;
        while (shortened >= 1000 && step < suffix.length - 1) {
            shortened /= 1000;
            step++;
        }
        return (value < 0 ? "-" : "") + format.format(shortened) + suffix[step];
    }
}
