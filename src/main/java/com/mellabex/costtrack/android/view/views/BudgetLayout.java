/*
 * Lays out a budget period label and its value, putting the value beside the period when both
 * measured texts fit the width and on a second line otherwise. Child views come from the inflated
 * layout and are looked up through a cache keyed by id. Both texts must be set before the first
 * measure pass, because reading either one while unset throws.
 */
package com.mellabex.costtrack.android.view.views;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mellabex.costtrack.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BudgetLayout extends FrameLayout {
    public Spannable periodText;
    public Spannable valueText;
    public final LinkedHashMap viewCache;

    public BudgetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewCache = new LinkedHashMap();
        View.inflate(context, R.layout.layout_dynamic_budget, this);
    }

    /**
     * Only found views are cached, so an id missing from the layout is searched again on every
     * call.
     */
    public final View findCachedViewById(int id) {
        Map cache = this.viewCache;
        Object view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null)
                cache.put(id, view);

        }

        return (View) view;
    }

    public final boolean needsSecondLine(int width) {
        // Adds the one-line widths of both texts, each measured with its own view's paint, and
        // compares them with the width inside the horizontal padding; e.g. width 300 with 16 + 16
        // padding leaves 268, so texts of 150 and 130 (280) need two lines.
        return ((TextView) findCachedViewById(R.id.budgetPeriod)).getPaint().measureText(this.getPeriodText().toString()) + ((TextView) findCachedViewById(R.id.budgetValue)).getPaint().measureText(this.getValueText().toString()) > (float) (width - this.getPaddingStart() - this.getPaddingEnd());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean twoLines = this.needsSecondLine(width);
        TextView view = (TextView) this.findCachedViewById(R.id.budgetValue);
        // Exactly one of the two value views is visible and the value text goes to that one,
        // before the parent measures the children with the new visibility.
        view.setVisibility(twoLines ? View.GONE : View.VISIBLE);
        view = (TextView) this.findCachedViewById(R.id.budgetValueSecondLine);
        view.setVisibility(twoLines ? View.VISIBLE : View.GONE);
        this.requestLayout();
        ((TextView) this.findCachedViewById(R.id.budgetPeriod)).setText(this.getPeriodText());
        if (twoLines)
            ((TextView) this.findCachedViewById(R.id.budgetValueSecondLine)).setText(this.getValueText());
        else
            ((TextView) this.findCachedViewById(R.id.budgetValue)).setText(this.getValueText());

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final Spannable getPeriodText() {
        Spannable text = this.periodText;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("periodText");
            throw null;
        }

        return text;
    }

    public final void setPeriodText(Spannable value) {
        this.periodText = value;
    }

    public final Spannable getValueText() {
        Spannable text = this.valueText;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueText");
            throw null;
        }

        return text;
    }

    public final void setValueText(Spannable value) {
        this.valueText = value;
    }

}
