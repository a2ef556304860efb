package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart), which no registry
 * serves. The app only removes the description (setDescription(null)); the stand-in draws none.
 */
public final class Description extends ComponentBase {
}
