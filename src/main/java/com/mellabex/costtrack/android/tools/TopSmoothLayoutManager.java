/*
 * Vertical linear layout manager whose smooth scrolls end with the target item at the top of the
 * list rather than at the nearest edge. Each smoothScrollToPosition call builds a fresh inner
 * scroller, sets its target and hands it to startSmoothScroll.
 */
package com.mellabex.costtrack.android.tools;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

import kotlin.jvm.internal.Intrinsics;

public final
class TopSmoothLayoutManager extends LinearLayoutManager
{
  public TopSmoothLayoutManager(FragmentActivity activity) {
    // Orientation 1 is VERTICAL, and false keeps the item order unreversed.
    super(activity, 1, false);
  }

  @Override
  public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Context context = recyclerView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
    TopSmoothLayoutManager.TopSmoothScroller scroller = new TopSmoothLayoutManager.TopSmoothScroller(context);
    scroller.setTargetPosition(position);
    this.startSmoothScroll(scroller);
  }

  // Scrolls so that the target item is aligned to the top
  public final class TopSmoothScroller extends LinearSmoothScroller {
    @Override
    public final int getVerticalSnapPreference() {
      // -1 is SNAP_TO_START, applied whichever direction the scroll runs.
      return -1;
    }

    public TopSmoothScroller(Context context) {
      super(context);
    }
  }
}
