package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: draws each data set as a line in its colour over the range of all points, the x axis with
 * its renderer and the left and right value axes (both over the data's value range), and the
 * legend. A tap picks the nearest point and shows the marker there; a second tap on it hides the
 * marker.
 */
public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer transformer = new Transformer(mViewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(mViewPortHandler, xAxis, transformer);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final float margin = Utils.convertDpToPixel(5f);

    {
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Both axes cover the same values here, so they share one transformer. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return transformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        this.xAxisRenderer = renderer;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] bounds = mData.getBounds();
        xAxis.computeAxis(bounds[0], bounds[1], false);
        axisLeft.computeAxis(bounds[2], bounds[3], true);
        axisRight.computeAxis(bounds[2], bounds[3], true);
        mTextPaint.setTextSize(axisLeft.getTextSize());
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float xLabels = xAxis.isEnabled() ? textHeight + 2 * margin : margin;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float top = Math.max(xOnTop ? xLabels : margin, textHeight / 2 + margin);
        float legend = getLegend().isEnabled() ? textHeight + margin : 0;
        float bottom = (xOnTop ? margin : xLabels) + mExtraBottomOffset + legend;
        mViewPortHandler.restrainViewPort(axisWidth(axisLeft), top, axisWidth(axisRight), bottom,
                getWidth(), getHeight());
        transformer.prepare(xAxis.mAxisMinimum, xAxis.mAxisRange, axisLeft.mAxisMinimum, axisLeft.mAxisRange);

        // No grid lines are drawn here, while MPAndroidChart draws x and y grid lines by default.
        xAxisRenderer.renderAxisLine(canvas);
        xAxisRenderer.renderAxisLabels(canvas);
        drawYAxis(canvas, axisLeft);
        drawYAxis(canvas, axisRight);
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (getLegend().isEnabled()) {
            drawLegend(canvas, metrics);
        }
        if (mHighlighted != null && mMarker != null) {
            float[] point = {mHighlightedEntry.getX(), mHighlightedEntry.getY()};
            transformer.pointValuesToPixel(point);
            mMarker.refreshContent(mHighlightedEntry, mHighlighted);
            mMarker.draw(canvas, point[0], point[1]);
        }
    }

    private float axisWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return margin;
        }
        mTextPaint.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return widest + 2 * margin;
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        linePaint.setColor(0xFF888888);
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        for (int i = 0; i < axis.mEntries.length; i++) {
            float[] point = {0f, axis.mEntries[i]};
            transformer.pointValuesToPixel(point);
            float baseline = point[1] - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(axis.getFormattedLabel(i), left ? x - margin : x + margin, baseline, mTextPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[i * 2] = set.getEntryForIndex(i).getX();
            points[i * 2 + 1] = set.getEntryForIndex(i).getY();
        }
        transformer.pointValuesToPixel(points);
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 1; i < count; i++) {
            float prevX = points[i * 2 - 2];
            float prevY = points[i * 2 - 1];
            float x = points[i * 2];
            float y = points[i * 2 + 1];
            if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // This is the midpoint control curve of the library's HORIZONTAL_BEZIER mode,
                // while its CUBIC_BEZIER mode bends by cubicIntensity using the neighbouring
                // points.
                path.cubicTo((prevX + x) / 2, prevY, (prevX + x) / 2, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(path, linePaint);
        mTextPaint.setColor(set.getColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float x = points[i * 2];
            float y = points[i * 2 + 1];
            if (set.isDrawCirclesEnabled()) {
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius(), fillPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleHoleRadius(), fillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(valueFormat.format(set.getEntryForIndex(i).getY()), x, y - margin, mTextPaint);
            }
        }
    }

    /** A square of each data set's colour followed by its label, along the bottom. */
    private void drawLegend(Canvas canvas, Paint.FontMetrics metrics) {
        mTextPaint.setColor(getLegend().getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float size = (metrics.descent - metrics.ascent) * 0.6f;
        float baseline = getHeight() - margin - metrics.descent;
        float x = mViewPortHandler.contentLeft();
        for (LineDataSet set : mData.getDataSets()) {
            fillPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, fillPaint);
            x += size + margin;
            canvas.drawText(set.getLabel(), x, baseline, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + 2 * margin;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            pickNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    /** Picks the point nearest to the touch, or drops the pick when it is the one picked already. */
    private void pickNearest(float touchX, float touchY) {
        // Any distance counts here, while the library ignores points beyond its maximum highlight
        // distance, which is 500dp by default.
        Entry nearestEntry = null;
        double nearestDistance = Double.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float[] point = {entry.getX(), entry.getY()};
                transformer.pointValuesToPixel(point);
                double distance = Math.hypot(point[0] - touchX, point[1] - touchY);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestEntry = entry;
                }
            }
        }
        if (mHighlightedEntry != null && mHighlightedEntry == nearestEntry) {
            clearHighlight();
        } else {
            mHighlighted = nearestEntry != null ? new Highlight() : null;
            mHighlightedEntry = nearestEntry;
        }
        invalidate();
    }
}
