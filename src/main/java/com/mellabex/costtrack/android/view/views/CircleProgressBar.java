/*
 * Setters store the value and call invalidate, so the next onDraw repaints with it. onDraw fits an
 * oval ring inside the padding, draws the full track, then the progress arc over it, then the text
 * and suffix joined in the middle. The paints and the bounds rectangle are made once and reused on
 * every draw, so nothing is allocated while drawing.
 */
package com.mellabex.costtrack.android.view.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mellabex.costtrack.android.R;

/**
 * The round sync progress: a ring filled clockwise from the top by progress (0 to 100) with text
 * and its suffix in the middle, e.g. "42" and "%".
 */
public final class CircleProgressBar extends View {
    /**
     * Track and progress share the same stroke width, so the arc lies exactly on the track.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Not clamped: the sweep is 3.6 degrees per unit, so 25 draws a quarter ring and values above
     * 100 go past a full turn.
     */
    private int progress;
    private String text = "";
    private String suffix = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp times density, so at density 2 the stroke is 8 px and the text 24 px.
        // The text uses density rather than the font scale, so it does not follow the user's font
        // size setting.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.dividerColor));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.textColorPrimary));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the padding; with an 8 px stroke the oval sits 4 px in.
        float inset = trackPaint.getStrokeWidth() / 2;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(arcBounds, trackPaint);
        // Angle 0 is at three o'clock, so -90 starts at the top. 360f makes the product a float,
        // so 42 gives 151.2 degrees instead of a truncated whole number.
        canvas.drawArc(arcBounds, -90, 360f * progress / 100, false, progressPaint);
        // The baseline is moved down by half the text height so the text sits in the centre.
        float baseline = arcBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // With ascent -11 and descent 3, the baseline above is centerY plus 4; text and suffix are
        // drawn as one string centred on x.
        canvas.drawText(text + suffix, arcBounds.centerX(), baseline, textPaint);
    }
}
