package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: when enabled, the chart draws each data set's colour and label below the data.
 */
public final class Legend extends ComponentBase {
}
