/*
 * Hooks a list's scroll events to AlertController.manageScrollIndicators, passing the two
 * indicator views fixed at construction on every scroll.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

public final class AlertScrollListener implements AbsListView.OnScrollListener {

    public final View topView;
    public final View bottomView;

    public AlertScrollListener(View topView, View bottomView) {
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AlertController.manageScrollIndicators(absListView, topView, bottomView);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
