package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's Chart (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: a view that draws its data (drawChart of the subclass), or the no-data text when it has
 * none.
 */
public abstract class Chart extends View {
    /**
     * Only LineData is held here, while MPAndroidChart's Chart is generic over all of its chart
     * data types.
     */
    protected LineData mData;
    protected Highlight mHighlighted;
    protected Entry mHighlightedEntry;
    protected MarkerView mMarker;
    protected float mExtraBottomOffset;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void setData(LineData data) {
        mData = data;
        clearHighlight();
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Drops the data and the picked point; the chart then shows the no-data text. */
    public void clear() {
        mData = null;
        clearHighlight();
        invalidate();
    }

    /** This stand-in draws no description, so there is none to set or remove. */
    public void setDescription(Description description) {
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.mMarker = marker;
    }

    /** Room below the chart's content, in dp. */
    public void setExtraBottomOffset(float offset) {
        this.mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    protected void clearHighlight() {
        mHighlighted = null;
        mHighlightedEntry = null;
    }

    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(noDataTextColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
    }
}
