package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for a layout with header and footer rows, a text view, two images and a swipe-refresh
 * container.
 */
public abstract class ListBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE = 0;

    public final LinearLayout footerLayout;

    public final LinearLayout headerLayout;

    public final TextView textView;

    public final AppCompatImageView firstImageView;

    public final AppCompatImageView secondImageView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set through setViewModel in the generated subclass.
     */
    public PlacesViewModel mViewModel;

    public abstract void setViewModel(PlacesViewModel placesViewModel);

    public ListBinding(Object obj, View view, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, SwipeRefreshLayout swipeRefreshLayout) {
        super(2, view, obj);
        // The first LinearLayout argument becomes the header and the second the footer, so callers
        // must pass them in that order.
        this.headerLayout = linearLayout;
        this.footerLayout = linearLayout2;
        this.textView = textView;
        this.firstImageView = appCompatImageView;
        this.secondImageView = appCompatImageView2;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
