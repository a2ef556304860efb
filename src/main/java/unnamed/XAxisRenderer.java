/*
 * Draws a chart's x axis on a Canvas, using the viewport rect from ViewModel2 and a Transformer
 * that maps values to pixels. computeAxis picks the value range, taking it from the visible edges
 * when zoomed. computeAxisValues then calls computeSize, which stores the rotated label size on
 * the XAxis for renderAxisLabels to use. The render methods draw the axis line, labels, vertical
 * grid lines and limit lines, each gated by axis flags. mStepZ picks the side: 1 top, 2 bottom, 3
 * both, 4 top inside, 5 bottom inside. Paths, arrays and rects are fields reused on every draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import java.util.ArrayList;

public class XAxisRenderer extends AxisRenderer {
    public final XAxis mXAxis;
    public final Path mRenderGridLinesPath = new Path();
    /**
     * Holds x,y pairs for the grid lines, two floats per axis entry; renderGridLines replaces it
     * only when the entry count changes.
     */
    public float[] mRenderGridLinesBuffer = new float[2];
    public final RectF mClipRectBuffer = new RectF();
    public final float[] mMyZeroPointBuffer = new float[2];
    public final RectF mMyLimitLineClippingRect = new RectF();
    /**
     * Endpoints of one limit line in pixels: x with the top, then x with the bottom.
     */
    public final float[] mMyLimitLinePointBuffer = new float[4];
    public final Path mMyLimitLinePath = new Path();

    public XAxisRenderer(ViewModel2 viewPortHandler,
                         XAxis xAxis,
                         Transformer trans) {
        super(viewPortHandler, trans, xAxis);

        mXAxis = xAxis;

        // Label defaults are black text centered on x at 10 dp converted to pixels;
        // renderAxisLabels later sets color and size from the axis.
        mLabelPaint.setColor(Color.BLACK);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(ChartUtils.convertDpToPixel(10f));
    }

    @Override
    public void computeAxis(float min, float max) {
        ViewModel2 viewPortHandler = (ViewModel2) mViewPortHandler;
        // When zoomed in on content wider than 10 pixels, the passed range is replaced by the
        // values under the viewport's top-left and top-right corners. For example, a view showing
        // values 3 to 7 yields min 3 and max 7 whatever was passed; otherwise min and max are used
        // as given.
        if (viewPortHandler.getContentWidth() > 10.0F && !viewPortHandler.isFullyZoomedOut()) {
            RectF rect = viewPortHandler.rect;
            PointD leftTop = mTrans.getValuesByTouchPoint(rect.left, rect.top);
            PointD rightTop = mTrans.getValuesByTouchPoint(rect.right, rect.top);
            min = (float) leftTop.x;
            max = (float) rightTop.x;
            // Both points come from a pool and go back once their x has been read.
            PointD.recycleInstance(leftTop);
            PointD.recycleInstance(rightTop);
        }
        computeAxisValues(min, max);
    }

    @Override
    public final void computeAxisValues(float min, float max) {
        super.computeAxisValues(min, max);

        // Label size is measured only after the superclass has recomputed the values for the new
        // range.
        computeSize();
    }

    public void computeSize() {

        String longest = mXAxis.getLongestLabel();

        Paint paint = mLabelPaint;
        // Typeface and size are set the same way renderAxisLabels sets them, so the measurement
        // matches what is drawn.
        paint.setTypeface(null);
        paint.setTextSize(mXAxis.mTextSize);

        DisplayMetrics metrics = ChartUtils.metrics;
        FSize labelSize = FSize.getInstance(0.0F, 0.0F);
        Rect bounds = ChartUtils.textBoundsBuffer;
        // The bounds Rect is a shared ChartUtils buffer, so it is zeroed before the longest label
        // is measured.
        bounds.set(0, 0, 0, 0);
        paint.getTextBounds(longest, 0, longest.length(), bounds);
        labelSize.width = bounds.width();
        labelSize.height = bounds.height();

        float labelWidth = labelSize.width;
        // Height comes from the sample string "Q" rather than from the longest label's bounds.
        float labelHeight = ChartUtils.textHeight(paint, "Q");

        FSize labelRotatedSize = ChartUtils.getRotatedSize(labelWidth, labelHeight);

        Math.round(labelWidth);
        Math.round(labelHeight);
        // The rotated size is rounded to whole pixels; renderAxisLabels offsets inside labels by
        // mLabelRotatedHeight.
        mXAxis.mLabelRotatedWidth = Math.round(labelRotatedSize.width);
        mXAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height);

        // Both FSize objects go back to the pool here and must not be used afterwards.
        FSize.pool.recycle(labelRotatedSize);
        FSize.pool.recycle(labelSize);
    }

    public void renderAxisLine(Canvas byon) {
        if (!mXAxis.drawAxisLine || !mXAxis.enabled)
            return;

        Paint paint = mAxisLinePaint;
        paint.setColor(mXAxis.mAxisLineColor);
        paint.setStrokeWidth(mXAxis.axisLineWidth);
        paint.setPathEffect(null);

        ViewModel2 viewPortHandler = (ViewModel2) mViewPortHandler;

        // Draws the top edge for positions 1, 4 and 3; the next block draws the bottom edge for 2,
        // 5 and 3, so position 3 gets both lines.
        if (mXAxis.mStepZ == 1
                || mXAxis.mStepZ == 4
                || mXAxis.mStepZ == 3) {
            RectF rect = viewPortHandler.rect;
            byon.drawLine(
                    rect.left,
                    rect.top,
                    rect.right,
                    rect.top,
                    paint);
        }

        if (mXAxis.mStepZ == 2
                || mXAxis.mStepZ == 5
                || mXAxis.mStepZ == 3) {
            RectF rect = viewPortHandler.rect;
            byon.drawLine(
                    rect.left,
                    rect.bottom,
                    rect.right,
                    rect.bottom,
                    paint);
        }
    }

    public void renderAxisLabels(Canvas canvas) {

        if (!mXAxis.enabled || !mXAxis.drawLabels)
            return;

        final float yOffset = mXAxis.mYOffset;

        mLabelPaint.setTypeface(null);
        mLabelPaint.setTextSize(mXAxis.mTextSize);
        mLabelPaint.setColor(mXAxis.mTextColor);

        ViewModel2 viewPortHandler = (ViewModel2) mViewPortHandler;

        PointF pointF = PointF.getInstance(0, 0);
        // position: 1 top, 4 top inside, 2 bottom, 5 bottom inside, otherwise both sides
        if (mXAxis.mStepZ == 1) {
            pointF.x = 0.5f;
            pointF.y = 1.0f;
            drawLabels(canvas, viewPortHandler.rect.top - yOffset, pointF);
        } else if (mXAxis.mStepZ == 4) {
            pointF.x = 0.5f;
            pointF.y = 1.0f;
            // Inside the top edge, y moves down by yOffset plus the rotated label height: with top
            // 100, yOffset 5 and height 12, labels go at 117.
            drawLabels(canvas, viewPortHandler.rect.top + yOffset + mXAxis.mLabelRotatedHeight, pointF);
        } else if (mXAxis.mStepZ == 2) {
            pointF.x = 0.5f;
            pointF.y = 0.0f;
            drawLabels(canvas, viewPortHandler.rect.bottom + yOffset, pointF);

        } else if (mXAxis.mStepZ == 5) {

            pointF.x = 0.5f;
            pointF.y = 0.0f;
            // The bottom-inside case mirrors this: bottom 400, yOffset 5 and height 12 give 383.
            drawLabels(canvas, viewPortHandler.rect.bottom - yOffset - mXAxis.mLabelRotatedHeight, pointF);

        } else { // BOTH SIDED
            // Any other mStepZ, including 3, draws labels twice: above the top edge and below the
            // bottom edge, changing only the anchor's y.
            pointF.x = 0.5f;
            pointF.y = 1.0f;
            drawLabels(canvas, viewPortHandler.rect.top - yOffset, pointF);
            pointF.x = 0.5f;
            pointF.y = 0.0f;
            drawLabels(canvas, viewPortHandler.rect.bottom + yOffset, pointF);
        }
        PointF.recycleInstance(pointF);
    }

    public final void renderGridLines(Canvas canvas) {

        if (!mXAxis.drawGridLines || !mXAxis.enabled)
            return;

        // The clip is pushed onto the canvas stack and undone by restoreToCount, so it limits only
        // the grid lines.
        int clipRestoreCount = canvas.save();
        canvas.clipRect(getClipRectWithPadding());

        if (mRenderGridLinesBuffer.length != mAxis.entryCount * 2) {
            mRenderGridLinesBuffer = new float[mXAxis.entryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        // Each entry value fills both slots of its pair; only the transformed x is used to place
        // the line.
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.entries[i / 2];
            positions[i + 1] = mXAxis.entries[i / 2];
        }

        mTrans.pointValuesToPixel(positions);

        Paint paint = mGridPaint;
        paint.setColor(mXAxis.mGridColor);
        paint.setStrokeWidth(mXAxis.mGridLineWidth);
        paint.setPathEffect(null);

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        // drawGridLine spans the full viewport height at each pixel x, so the transformed y does
        // not affect placement.
        for (int i = 0; i < positions.length; i += 2) {

            drawGridLine(canvas, positions[i], positions[i + 1], gridLinePath);
        }

        canvas.restoreToCount(clipRestoreCount);
    }

    public void drawGridLine(Canvas canvas, float x, float y, Path gridLinePath) {

        ViewModel2 viewPortHandler = (ViewModel2) mViewPortHandler;
        gridLinePath.moveTo(x, viewPortHandler.rect.bottom);
        gridLinePath.lineTo(x, viewPortHandler.rect.top);

        canvas.drawPath(gridLinePath, mGridPaint);

        // Each line is drawn and then the path is reset, so the shared path never holds more than
        // one line.
        gridLinePath.reset();
    }

    public void drawLabel(Canvas canvas, String formattedLabel, float x, float y, PointF anchor) {
        ChartUtils.drawText(canvas, formattedLabel, x, y, mLabelPaint, anchor);
    }

    /**
     * draws the x-labels on the specified y-position
     *
     */
    public void drawLabels(Canvas canvas, float pos, PointF anchor) {
        ChartMarkerConfig axis = this.mXAxis;

        final int labelCount = axis.entryCount;

        // A new array is made on each call; the y slots stay 0, since only x positions are used
        // for labels.
        float[] positions = new float[labelCount * 2];

        for (int i = 0; i < positions.length; i += 2) {
            // only fill x values
            positions[i] = axis.entries[i/2];
        }

        mTrans.pointValuesToPixel(positions);

        ViewModel2 viewPortHandler = (ViewModel2) this.mViewPortHandler;
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];

            // Labels whose pixel x falls outside the viewport horizontally are skipped; the
            // formatter gets the raw entry value, not the pixel.
            if (viewPortHandler.isHorizontallyInside(x)) {
                String label = axis.getValueFormatter().getFormattedValue(axis.entries[i / 2]);

                drawLabel(canvas, label, x, pos, anchor);
            }
        }
    }
    /**
     * returns a clipping rectangle that the grid lines will be confined within. default is the ViewPortRect, but can be overridden
     */
    public RectF getClipRectWithPadding() {
        RectF rectF = mClipRectBuffer;
        rectF.set(((ViewModel2) mViewPortHandler).rect);

        // A negative inset widens the clip by the grid line width on each side: a rect from 50 to
        // 350 with width 2 becomes 48 to 352.
        final float insetX = -mAxis.mGridLineWidth;
        rectF.inset(insetX, 0.f);

        return rectF;
    }
    public void renderLimitLines(Canvas canvas) {
        ArrayList limitLines = mXAxis.mLimitLines;

        // A null or empty list draws nothing.
        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] position = mMyZeroPointBuffer;
        position[0] = 0.0f;
        position[1] = 0.0f;

        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine l = (LimitLine) limitLines.get(i);

            if (!l.enabled)
                continue;

            int clipRestoreCount = canvas.save();

            float left = -0.0f;
            float right = 0.0f;

            mMyLimitLineClippingRect.set(((ViewModel2) mViewPortHandler).rect);
            mMyLimitLineClippingRect.inset(left, right);
            canvas.clipRect(mMyLimitLineClippingRect);

            // The point is reset before each transform because pointValuesToPixel writes its
            // result back into the array; otherwise a later line would transform an already
            // transformed point.
            position[0] = 0.0f;
            position[1] = 0.0f;

            mTrans.pointValuesToPixel(position);

            ViewModel2 vp = (ViewModel2) mViewPortHandler;
            float[] mMyLimitLinePointPosition = mMyLimitLinePointBuffer;
            // Each line runs vertically from the viewport top to its bottom at the pixel x of
            // value 0.
            mMyLimitLinePointPosition[0] = position[0];
            mMyLimitLinePointPosition[1] = vp.rect.top;
            mMyLimitLinePointPosition[2] = position[0];
            mMyLimitLinePointPosition[3] = vp.rect.bottom;

            final Path limitLinePath = mMyLimitLinePath;
            limitLinePath.reset();
            limitLinePath.moveTo(mMyLimitLinePointPosition[0], mMyLimitLinePointPosition[1]);
            limitLinePath.lineTo(mMyLimitLinePointPosition[2], mMyLimitLinePointPosition[3]);

            final Paint limitLinePaint = mLimitLinePaint;
            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(0);
            limitLinePaint.setStrokeWidth(0);
            limitLinePaint.setPathEffect(null);

            canvas.drawPath(limitLinePath, limitLinePaint);

            // Each line's clip is popped before the next line pushes its own.
            canvas.restoreToCount(clipRestoreCount);
        }
    }
}
