/*
 * On each global layout, decides whether the navigation view starts at the top edge of the screen
 * and whether it is as tall as the activity's content. It then tells the view whether to draw its
 * top and bottom inset foregrounds. When the top result changes, the menu view's top padding is
 * also reset.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

/** Listener for handling system window insets on the {@link NavigationView}. */
public final class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final NavigationView navigationView;

  public NavigationInsetsListener(NavigationView navigationView) {
    this.navigationView = navigationView;
  }

  @Override
  public final void onGlobalLayout() {
    // A view placed at the very top of the screen is treated as lying behind the status bar.
    navigationView.getLocationOnScreen(navigationView.i);
    // getLocationOnScreen writes x and then y into the array, so index 1 is the top edge, and a y
    // of 0 means the view starts at the top of the screen.
    boolean atTop = navigationView.i[1] == 0;
    MenuPresenter presenter = navigationView.g;
    // Padding changes only when the flag flips, so repeated layouts at the same position skip it.
    // The padding is paddingTopDefault only when there is no header and the view is behind the
    // status bar; otherwise it is 0.
    if (presenter.behindStatusBar != atTop) {
      presenter.behindStatusBar = atTop;
      int topPadding =
          presenter.headerLayout.getChildCount() == 0 && presenter.behindStatusBar
              ? presenter.paddingTopDefault
              : 0;
      View menuView = presenter.menuView;
      menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
    }
    navigationView.setDrawTopInsetForeground(atTop);

    Context context = navigationView.getContext();
    // The bottom foreground is updated only when the view's context is itself an Activity.
    if (!(context instanceof Activity)) {
      return;
    }

    Activity activity = (Activity) context;
    // The bottom foreground is drawn only when the view is exactly as tall as the content view and
    // the navigation bar color is not fully transparent.
    navigationView.setDrawBottomInsetForeground(
        activity.findViewById(android.R.id.content).getHeight() == navigationView.getHeight()
            && Color.alpha(activity.getWindow().getNavigationBarColor()) != Color.TRANSPARENT);
  }
}
