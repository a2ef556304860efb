/*
 * Unlike MPAndroidChart, which takes the axis line's colour and width from the XAxis and also
 * handles inside and both-sided positions, this stub draws a fixed grey 1dp line and treats every
 * position but TOP as bottom.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's XAxisRenderer (com.github.PhilJay:MPAndroidChart), which no
 * registry serves: draws the x axis line and its labels above or below the content rectangle; a
 * subclass may draw a label its own way in drawLabel.
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        this.mViewPortHandler = viewPortHandler;
        this.mXAxis = xAxis;
        this.mTrans = trans;
        mAxisLinePaint.setColor(0xFF888888);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float offset = Utils.convertDpToPixel(5f);
        float y = top ? mViewPortHandler.contentTop() - offset : mViewPortHandler.contentBottom() + offset;
        MPPointF anchor = new MPPointF(0.5f, top ? 1f : 0f);
        float[] positions = new float[mXAxis.mEntries.length * 2];
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            positions[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float x = positions[i * 2];
            if (x >= mViewPortHandler.contentLeft() - 1 && x <= mViewPortHandler.contentRight() + 1) {
                // Labels are always drawn unrotated here, while the library passes the axis's
                // label rotation angle.
                drawLabel(c, mXAxis.getFormattedLabel(i), x, y, anchor, 0f);
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
