/*
 * Draws a horizontal bar on a white background. The left part, width times progress, is filled
 * with the mark color and the rest with the light color. setBenchMark stores the progress, picks
 * the color pair and invalidates. onDraw turns the stored color resource IDs into colors each time
 * it runs, so a change shows on the next draw.
 */
package com.mellabex.costtrack.android.view.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.mellabex.costtrack.android.R
import androidx.core.content.ContextCompat

class BenchMark : View {
    var progress: Float = 0F
    val markPaint: Paint = Paint()
    val lightPaint: Paint = Paint()

    /**
     * Both color fields hold resource IDs, not color values.
     */
    var lightColor: Int = R.color.expenseLightColor
    var markColor: Int = R.color.expenseDark

    constructor(context: Context) : super(context) {
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)

        markPaint.isAntiAlias = true
        markPaint.style = Paint.Style.FILL
        markPaint.color = ContextCompat.getColor(context, markColor)

        lightPaint.isAntiAlias = true
        lightPaint.style = Paint.Style.FILL
        lightPaint.color = ContextCompat.getColor(context, lightColor)

        // Example: on a 400px-wide view, progress 0.25 gives 100, so the mark covers 0 to 100 and
        // the light part covers 100 to 400.
        val maxWidth = width * progress

        canvas.drawRect(0F, 0F, maxWidth, height.toFloat(), markPaint)
        canvas.drawRect(maxWidth, 0F, width.toFloat(), height.toFloat(), lightPaint)
    }

    // Type 1 uses the expense colors, any other type the income colors
    fun setBenchMark(progress: Float, type: Int = 1) {
        this.progress = progress
        if (type == 1) {
            lightColor = R.color.expenseLightColor
            markColor = R.color.expenseMark
        } else {
            lightColor = R.color.incomeLightColor
            markColor = R.color.incomeMark
        }
        invalidate()
    }
}
