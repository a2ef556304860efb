/*
 * Base for chart touch handlers. It keeps the chart, a GestureDetector built on the chart's
 * context, the current touch mode (starting at 0) and the last highlighted object.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;

/**
 * Base touch listener for charts.
 */
@SuppressWarnings({"unused"})
public abstract class ChartTouchListener
        <T extends Chart<?>>
        extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    public final T chart;
    public final GestureDetector gestureDetector;
    public int touchMode = 0;

    /**
     * the last highlighted object (via touch)
     */
    public Highlight lastHighlighted;

    public ChartTouchListener(T chart) {
        this.chart = chart;
        // Passing this as the listener routes the detector's callbacks to the subclass's gesture
        // overrides.
        this.gestureDetector = new GestureDetector(chart.getContext(), this);
    }

}
