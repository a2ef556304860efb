/*
 * Recycler view that logs a warning on every click it performs, then handles the click as the base
 * class does.
 */
package com.mellabex.costtrack.android.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class CustomRecyclerView extends RecyclerView {
    /**
     * Tag for the click log entry.
     */
    public final String logTag;

    public CustomRecyclerView(Context context) {
        super(context);
        this.logTag = "CustomRecyclerView";
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.logTag = "CustomRecyclerView";
    }

    @Override
    public final boolean performClick() {
        Log.w(this.logTag, "perform click");
        return super.performClick();
    }

}
