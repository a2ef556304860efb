/*
 * Data binding for a line chart screen that holds the chart, the header and footer layouts, and a
 * view model that subclasses must accept through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class LineChartBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    public final LineChart chart;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public ChartViewModel viewModel;

    static {
        NO_FLAGS = 0;
    }

    public abstract void setViewModel(ChartViewModel chartViewModel);

    public LineChartBinding(Object obj, View view, LineChart lineChart, LinearLayout linearLayout, LinearLayout linearLayout2) {
        // 5 is the number of local observable fields that the base binding tracks for this layout.
        super(obj, view, 5);
        this.chart = lineChart;
        this.headerLayout = linearLayout;
        this.footerLayout = linearLayout2;
    }
}
