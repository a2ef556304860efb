package com.mellabex.costtrack.android.tools;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o;

import kotlin.jvm.internal.Intrinsics;

/**
 * Vertical linear layout manager whose smooth scroll brings the target item to the top edge.
 */
public final
class TopSmoothLayoutManager extends LinearLayoutManager
{
  public TopSmoothLayoutManager(FragmentActivity activity) {
    // 1 selects vertical orientation; the activity argument is not used.
    super(1);
  }

  @Override
  public final void B0(RecyclerView recyclerView, int position) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Context context = recyclerView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
    // A new scroller per request, since a smooth scroller runs only once.
    TopSmoothLayoutManager.TopSmoothScroller scroller = new TopSmoothLayoutManager.TopSmoothScroller(context);
    scroller.a = position;
    this.C0(scroller);
  }

  // Scrolls so that the target item is aligned to the top
  public final class TopSmoothScroller extends o {
    @Override
    public final int k() {
      // -1 snaps the child's start to the parent's start.
      return -1;
    }

    public TopSmoothScroller(Context context) {
      super(context);
    }
  }
}
