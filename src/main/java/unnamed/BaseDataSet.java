/*
 * Default settings for a chart data set, exposed through ItemCollection. Only colors,
 * valueTextColors, label, dataVisible and valueFormatter can change after construction, and the
 * rest keep the values the constructor gives them. Both color lookups wrap the index around their
 * list, and the formatter falls back to ChartUtils.pointPool until setListener stores one.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends ChartEntry> implements ItemCollection<T> {

    public ArrayList<Integer> colors = null;
    public String label = "DataSet";
    public final ChartAxis.Scheduler axisDependency = ChartAxis.Scheduler.LEFT;
    public final boolean highlightEnabled = true;
    public ArrayList<Integer> valueTextColors = null;
    public boolean dataVisible;
    public final boolean drawValues;
    public final Style defaultStyle;
    public final float textSize;
    public final boolean visible;
    public final float yMin;
    public final float yMax;
    public final int formSize;
    public transient Animator2 valueFormatter;

    public BaseDataSet(String label) {
        this.colors = new ArrayList<>();
        this.valueTextColors = new ArrayList<>();
        // Both bounds are final NaN, so getMinX and getMaxX always return NaN.
        yMin = Float.NaN;
        yMax = Float.NaN;
        dataVisible = true;
        drawValues = true;
        defaultStyle = new Style();
        textSize = 17.0f;
        visible = true;
        formSize = 3;
        this.colors.add(Color.rgb(140, 234, 255));
        // 0xFF000000 is opaque black in ARGB.
        valueTextColors.add(0xFF000000);
        this.label = label;
    }

    @Override
    public final int getPosition(int index) {
        List<Integer> colors = this.colors;
        // The index wraps modulo the list size. With the one default color every index returns it,
        // and with three colors index 4 returns the entry at 1. The list must not be empty, or the
        // modulo throws ArithmeticException.
        return colors.get(index % colors.size());
    }

    @Override
    public final List<Integer> getSelectedIds() {
        // Returns the live list, so changes made by callers change this data set's colors.
        return colors;
    }

    @Override
    public final void setListener(Event listener) {
        // A null listener is ignored, so once a formatter is set it cannot be cleared here.
        if (listener == null) {
            return;
        }
        valueFormatter = listener;
    }

    @Override
    public final Style getStyle() {
        return defaultStyle;
    }

    @Override
    public final boolean isExpanded() {
        return highlightEnabled;
    }

    @Override
    public final boolean isEnabled() {
        // True means no custom formatter is stored; getAnimator uses this to choose the shared
        // default.
        return valueFormatter == null;
    }

    @Override
    public final int getOffset(int index) {
        List<Integer> colors = valueTextColors;
        return colors.get(index % colors.size());
    }

    @Override
    public final Animator2 getAnimator() {
        return isEnabled() ? ChartUtils.pointPool : valueFormatter;
    }

    @Override
    public final float getMinX() {
        return yMin;
    }

    @Override
    public final float getMaxX() {
        return yMax;
    }

    @Override
    public final int getCount() {
        return formSize;
    }

    @Override
    public final String getTitle() {
        return label;
    }

    @Override
    public final ChartAxis.Scheduler getScheduler() {
        return axisDependency;
    }

    @Override
    public final boolean isSelected() {
        return dataVisible;
    }

    @Override
    public final boolean isEmpty() {
        return drawValues;
    }

    @Override
    public final float getMaxY() {
        return textSize;
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public final int getIndex() {
        // Reads the first color, so colors must not be empty.
        return colors.get(0);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }
}
