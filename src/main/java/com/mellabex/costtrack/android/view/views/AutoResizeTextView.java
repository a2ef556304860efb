/*
 * Shrinks the text size so the shown text, measured as one line, fits the width left inside the
 * compound padding. Layout records that space and fits at once. A text change of a different
 * length refits using the last recorded space. Every explicit text size becomes the base size that
 * later fits scale down from.
 */
package com.mellabex.costtrack.android.view.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {
    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor takes the base size from the styled text size; the others keep the
        // 40 default.
        maxTextSize = getTextSize();
    }

    public int availableWidth;
    public int availableHeight;

    public float maxTextSize = 40.0F;

    /**
     * Resize the text size with the last laid-out available width and height
     */
    public final void refitText() {
        this.shrinkTextToFit(availableWidth, availableHeight);
    }

    /**
     * Shrink the text size so the text fits the specified width
     *
     * @param width  in pixels
     * @param height in pixels
     */
    public final void shrinkTextToFit(int width, int height) {
        if (this.getText() == null || this.getText().length() == 0 || height <= 0 || width <= 0 || maxTextSize == 0)
            return;

        // Measures the transformed text, since that is what is drawn; the stored text is kept.
        CharSequence shownText = this.getText();
        if (this.getTransformationMethod() != null)
            shownText = this.getTransformationMethod().getTransformation(this.getText(), this);

        // Measure the width of the displayed text
        String originalText = shownText.toString();
        Rect tempRect = new Rect();
        this.getPaint().getTextBounds(originalText, 0, originalText.length(), tempRect);
        int textViewWidth = tempRect.width();
        // Scales the base size by width over measured width, multiplying first; e.g. base 40,
        // width 200 and text 250 give 40 * 200 / 250 = 32. The factor is at most 1, so this never
        // enlarges the text.
        if (textViewWidth >= width) {
            maxTextSize *= width;
            maxTextSize /= textViewWidth;
            this.setTextSize(maxTextSize);
        }
        this.invalidate();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The space is taken before the parent lays out and leaves out compound padding, so
        // drawables and padding never count as room for text.
        availableWidth = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        availableHeight = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        super.onLayout(changed, left, top, right, bottom);
        shrinkTextToFit(availableWidth, availableHeight);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Refits only when the removed and inserted lengths differ; a same-length replacement
        // keeps the current size.
        if (before != after)
            refitText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = size;
        super.setTextSize(unit, size);
    }

    @Override
    public void setTextSize(float size) {
        maxTextSize = size;
        super.setTextSize(size);
    }
}
