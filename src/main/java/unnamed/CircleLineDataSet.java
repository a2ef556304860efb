/*
 * Holds the display settings for a data set of ChartEntry values and reports them through the
 * ChartSettings getters. The constructor fixes every default and seeds the color list with one
 * color. After that, the getters read fields directly, several of them under names that differ
 * from the field they return. The two clear and reset methods change nothing.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class CircleLineDataSet extends BaseDataSet<ChartEntry> implements ChartSettings {
    public int mode;
    public ArrayList colors;
    public final int highlightColor;
    public float circleRadius;
    public float circleHoleRadius;
    public final float cubicIntensity;
    public boolean drawCircles;
    public boolean drawFilled;

    /**
     * After this runs, mode is 1, circleRadius is 8, circleHoleRadius is 4, highlightColor is -1
     * and cubicIntensity is 0.2, and both drawCircles and drawFilled are true.
     */
    public CircleLineDataSet(String label, List entries) {
        super(label, entries);
        this.mode = 1;
        this.colors = null;
        this.highlightColor = -1;
        this.circleRadius = 8.0f;
        this.circleHoleRadius = 4.0f;
        this.cubicIntensity = 0.2f;
        new ImageStorage();
        this.drawCircles = true;
        this.drawFilled = true;
        this.colors = new ArrayList();
        this.colors.clear();
        // With this single entry, getCount returns 1 and getValueAt(0) returns this color until a
        // caller edits colors.
        this.colors.add(Integer.valueOf(Color.rgb(140, 234, 255)));
    }


    /**
     * Answers with circleHoleRadius, which is 4 unless changed.
     */
    @Override
    public final float getAxisMinimum() {
        return this.circleHoleRadius;
    }

    /**
     * Answers with circleRadius, which is 8 unless changed.
     */
    @Override
    public final float getAxisMaximum() {
        return this.circleRadius;
    }

    /**
     * Reports drawFilled, not drawCircles.
     */
    @Override
    public final boolean isEnabled() {
        return this.drawFilled;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final int getSelectedIndex() {
        return this.highlightColor;
    }

    @Override
    public final float getScale() {
        return this.cubicIntensity;
    }

    @Override
    public final int getCount() {
        return colors.size();
    }

    @Override
    public final void clearSelection() {
    }

    /**
     * index must lie in 0..getCount()-1; the stored Integer is unboxed, so a null entry throws
     * NullPointerException.
     */
    @Override
    public final int getValueAt(int index) {
        return (Integer) colors.get(index);
    }

    @Override
    public final boolean isVisible() {
        return this.drawCircles;
    }

    /**
     * Returns mode (1 by default), not an entry of colors.
     */
    @Override
    public final int getColor() {
        return mode;
    }

}
