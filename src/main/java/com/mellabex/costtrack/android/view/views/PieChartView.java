/*
 * Draws a ring chart of coloured arcs, each with an optional icon, and maps a click back to the
 * arc under the touch. A size change computes the centre, ring radii and stroke bounds used in
 * drawing. Touch events store the last position so the click handler can turn it into a distance
 * and an angle. Arcs are drawn only up to a sweep limit.
 */
package com.mellabex.costtrack.android.view.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mellabex.costtrack.android.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class PieChartView extends View {
    public final ArrayList<Arc> arcs = new ArrayList<>();
    public final float roundWidth;
    public final Paint arcPaint;
    public final Paint circlePaint;
    public float centerX;
    public float centerY;
    public float outerRadius;
    public float innerRadius;
    public RectF arcBounds;
    public float touchX;
    public float touchY;
    /**
     * Angle in degrees, on the drawing's scale, past which nothing is drawn; 270 is a full turn
     * from the -90 start.
     */
    public float sweepLimit;
    public final ValueAnimator animator;
    public boolean clickedInArc;
    /**
     * Index in arcs of the slice under the last click, 0 before any click; a click on an empty
     * chart leaves it unchanged.
     */
    public int lastClickedArcPos;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.roundWidth = (float) this.getResources().getDimensionPixelSize(R.dimen.diagram_round_width);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.roundWidth);
        this.arcPaint = paint;
        Paint outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(-3355444);
        this.circlePaint = outlinePaint;
        this.sweepLimit = 270.0F;
        this.animator = ValueAnimator.ofFloat(new float[]{-90.0F, 270.0F});
        this.setFocusable(true);
    }

    public final int getLastClickedArcPos() {
        return this.lastClickedArcPos;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean hasArcs = !this.arcs.isEmpty();
        if (hasArcs) {
            float startAngle = -90.0F;

            for (Arc arc : this.arcs) {
                // The arc's colour is a colour resource id, resolved again on each draw.
                this.arcPaint.setColor(ContextCompat.getColor(this.getContext(), arc.color));
                float endAngle = startAngle + arc.angle;
                // Each arc leaves a 0.5 degree gap at its end. With a limit of 90 and arcs of 120
                // and 180, the first arc draws 119.5 degrees from -90, and the second, which ends
                // past the limit, draws only 60 degrees from 30.
                boolean endReached = (endAngle - 0.5F) <= sweepLimit;
                float sweep = endReached ? arc.angle - 0.5F : sweepLimit - startAngle;
                Path arcPath = new Path();
                RectF bounds = this.arcBounds;
                if (bounds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rectF");
                    throw null;
                }

                arcPath.arcTo(bounds, startAngle, sweep, true);
                canvas.drawPath(arcPath, this.arcPaint);
                // A cut arc is the last thing drawn: its icon and all later arcs are skipped.
                if (!endReached)
                    return;

                Bitmap icon = arc.icon;
                if (icon != null) {
                    // Place the icon in the middle of the arc, on the stroke's centre line
                    double angle = startAngle + (arc.angle - 0.5F) / 2.0D;
                    // Half the view width minus half the stroke; the bitmap's top-left corner is
                    // then moved back by half its size so the icon is centred on that point.
                    double radius = (double) (((float) this.getWidth() - this.roundWidth) / 2.0F);
                    double x = radius * Math.cos(Math.toRadians(angle)) + (double) this.centerX;
                    double y = radius * Math.sin(Math.toRadians(angle)) + (double) this.centerY;
                    canvas.drawBitmap(icon, (float) (x - (double) icon.getWidth() / 2.0D), (float) (y - (double) icon.getHeight() / 2.0D), this.arcPaint);
                }

                startAngle = endAngle;
            }
        } else {
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius + this.roundWidth, this.circlePaint);
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.circlePaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.centerX = (float) this.getWidth() / 2.0F;
        this.centerY = (float) this.getHeight() / 2.0F;
        // The ring fits the shorter side; e.g. 200 by 300 with a 20 px stroke gives an outer
        // radius of 100 and an inner radius of 80.
        this.outerRadius = (float) Math.min(w, h) / 2.0F;
        this.innerRadius = this.outerRadius - this.roundWidth;
        // A stroke is centred on its path, so a radius of outer minus half the stroke (90 in that
        // example) fills exactly from the inner to the outer radius.
        float outerArcRadius = this.outerRadius - this.roundWidth / 2.0F;
        this.arcBounds = new RectF(this.centerX - outerArcRadius, this.centerY - outerArcRadius, this.centerX + outerArcRadius, this.centerY + outerArcRadius);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Kept for performClick, which receives no coordinates; a null event records the origin.
        this.touchX = event != null ? event.getX() : 0.0F;
        this.touchY = event != null ? event.getY() : 0.0F;
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performClick() {
        boolean hasArcs = !this.arcs.isEmpty();
        if (hasArcs) {
            float distX = this.touchX - this.centerX;
            float distY = this.centerY - this.touchY;
            float dist = (float) Math.sqrt((double) (distY * distY + distX * distX));
            // Records whether the touch lies on the ring; the arc index below is computed either
            // way.
            this.clickedInArc = dist <= this.outerRadius && this.innerRadius <= dist;
            // Angle measured clockwise from the top, where the first arc starts
            double angle = 90 - (float) Math.atan2((double) distY, (double) distX) * 180 / 3.141592653589793;
            double currentAngle = 0.0D;
            // Brings the angle into 0 to 360: a touch straight left of centre gives 90 - 180 =
            // -90, which becomes 270, and straight right gives 90.
            if (angle < 0.0D)
                angle += (double) 360;

            this.lastClickedArcPos = -1;

            // Stops at the first arc whose running end angle reaches the touch angle; an angle
            // past the sum of all arcs stops at the last arc, and an angle of exactly 0
            // leaves the position at -1.
            while (angle > currentAngle && this.lastClickedArcPos + 1 < this.arcs.size()) {
                // With arcs of 120 and 180 and a touch angle of 150, the first step reaches 120,
                // still below, and the second reaches 300, leaving index 1.
                currentAngle += this.arcs.get(++this.lastClickedArcPos).angle;
            }
        }

        return super.performClick();
    }

    /**
     * Value for one slice holding its id, angle in degrees, colour resource id and optional icon,
     * with equality and hashing over all four fields.
     */
    public static final class Arc {
        public final long id;
        public final float angle;
        public final int color;
        public final Bitmap icon;

        public Arc(long id, float angle, int color, Bitmap icon) {
            this.id = id;
            this.angle = angle;
            this.color = color;
            this.icon = icon;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            else if (!(o instanceof PieChartView.Arc))
                return false;
            else {
                PieChartView.Arc other = (PieChartView.Arc) o;
                // Angles are compared with Float.compare, so NaN equals NaN and 0.0 differs from
                // -0.0, which matches the Float hash used in hashCode.
                if (this.id != other.id)
                    return false;
                else if (Float.compare(this.angle, other.angle) != 0)
                    return false;
                else if (this.color != other.color)
                    return false;
                else
                    return Intrinsics.areEqual(this.icon, other.icon);

            }
        }

        @Override
        public final int hashCode() {
            return (((Long.valueOf(this.id).hashCode() * 31 + Float.valueOf(this.angle).hashCode()) * 31 + Integer.valueOf(this.color).hashCode()) * 31 + (this.icon == null ? 0 : this.icon.hashCode()));
        }

        @Override
        public final String toString() {
            return "Arc(id=" + this.id + ", angle=" + this.angle + ", color=" + this.color + ", icon=" + this.icon + ')';
        }
    }
}
