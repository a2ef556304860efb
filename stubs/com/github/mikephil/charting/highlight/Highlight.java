package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: the pick of a point by a touch, handed to the marker beside the picked Entry.
 */
public class Highlight {
}
