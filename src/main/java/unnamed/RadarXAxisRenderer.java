/*
 * Draws the x-axis labels around a radar chart, one for each entry index of the data set with the
 * most entries, placed just beyond the chart's y range. Limit lines are never drawn for this axis.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.RadarChart;

public final class RadarXAxisRenderer extends XAxisLabelRenderer {
    public final RadarChart chart;

    public RadarXAxisRenderer(ChartViewPort viewPort, ChartMarkerConfig chartMarkerConfig, RadarChart radarChart) {
        super(viewPort, chartMarkerConfig, null);
        this.chart = radarChart;
    }

    @Override
    public final void renderAxisLabels(Canvas canvas) {
        // Nothing is drawn unless the axis is both enabled and set to draw labels.
        ChartMarkerConfig chartMarkerConfig = this.axis;
        if (chartMarkerConfig.enabled && chartMarkerConfig.drawLabels) {
            ChartPoint anchor = ChartPoint.obtain(0.5f, 0.25f);
            Paint paint = this.labelPaint;
            paint.setTypeface(null);
            paint.setTextSize(this.axis.textSize);
            paint.setColor(this.axis.textColor);
            float sliceAngle = this.chart.getSliceAngle();
            float factor = this.chart.getFactor();
            ChartPoint centerOffsets = this.chart.getCenterOffsets();
            ChartPoint position = ChartPoint.obtain(0.0f, 0.0f);
            // The label count comes from the set with the most entries, so every slice gets a
            // label even when the sets differ in length.
            for (int i = 0; i < this.chart.getData().getMaxEntryCountSet().getEntryCount(); i++) {
                AxisLabelFormatter formatter = this.axis.getValueFormatter();
                RadarChart radarChart = this.chart;
                String label = formatter.format((float) i);
                // The angle of slice i is i*sliceAngle plus the chart rotation, wrapped below 360;
                // for example, with 60-degree slices and rotation 270, slice 2 sits at
                // (120+270)%360 = 30.
                float rotationAngle = ((((float) i) * sliceAngle) + radarChart.getRotationAngle()) % 360.0f;
                // The radius is the scaled y range plus half the rotated label width, which pushes
                // each label outward past the edge of the plotted area.
                ChartUtils.calculatePosition(centerOffsets, (radarChart.getYRange() * factor) + (chartMarkerConfig.labelRotatedWidth / 2.0f), rotationAngle, position);
                float x = position.x;
                // Raises the label by half of its rotated height before drawing it.
                float y = position.y - (this.axis.labelRotatedHeight / 2.0f);
                drawLabel(canvas, label, x, y, anchor);
            }
            // Returns all three points obtained above to ChartPoint via recycle once every label
            // is drawn.
            ChartPoint.recycle(centerOffsets);
            ChartPoint.recycle(position);
            ChartPoint.recycle(anchor);
        }
    }

    @Override
    public final void renderLimitLines(Canvas canvas) {
    }
}
