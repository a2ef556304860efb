/*
 * Turns a touch point on a pie or radar chart into a highlight. A point farther from the centre
 * than the chart's radius gives null. Otherwise the point's angle picks an entry index, and an
 * index outside the range of the largest data set also gives null. Subclasses build the actual
 * highlight in createHighlight.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;

public abstract class PieHighlighter2<T extends PieRadarChartBase> implements HighlightProvider {

    public final T chart;

    public PieHighlighter2(T t) {
        chart = t;
    }

    @Override
    public final Highlight getHighlight(float x, float y) {
        T t = this.chart;

        float distance = t.distanceToCenter(x, y);
        if (distance > t.getRadius()) {
            return null;
        }
        float angle = t.getAngleForPoint(x, y);
        if (t instanceof PieChart) {
            angle /= 1.0f;
        }
        int index = t.getIndexForAngle(angle);
        // The upper bound is the entry count of the data set with the most entries;
        // createHighlight receives the index as it stands.
        if (index < 0 || index >= t.getData().getMaxEntryCountSet().getEntryCount()) {
            return null;
        }
        return createHighlight(x, y, index);
    }

    public final ArrayList<Highlight> highlights = new ArrayList<>();

    public abstract Highlight createHighlight(float f, float f2, int i);
}
