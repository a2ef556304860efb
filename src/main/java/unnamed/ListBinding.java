/*
 * Abstract data binding for the fragment_location layout. It exposes the layout's header and
 * footer LinearLayouts, a TextView, two image views and a SwipeRefreshLayout. It also holds
 * PlacesViewModel and LocationFragment variables, which generated subclasses set through the
 * abstract setters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.recordadd.location.LocationFragment;

public abstract class ListBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE = 0;

    public final LinearLayout footerLayout;

    public final LinearLayout headerLayout;

    public final TextView textView;

    public final AppCompatImageView firstImageView;

    public final AppCompatImageView secondImageView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The getters return these fields, so they return null until something assigns them.
     */
    public PlacesViewModel mViewModel;

    public LocationFragment mFragment;

    public abstract void setViewModel(PlacesViewModel placesViewModel);

    public abstract void setFragment(LocationFragment fragment);

    // Getters beside the setters let Kotlin callers write binding.viewModel = ...
    public PlacesViewModel getViewModel() {
        return mViewModel;
    }

    public LocationFragment getFragment() {
        return mFragment;
    }

    public ListBinding(Object obj, View view, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, SwipeRefreshLayout swipeRefreshLayout) {
        // 2 is the number of observable local fields the binding tracks.
        super(obj, view, 2);
        // The first LinearLayout argument becomes headerLayout, and the second becomes
        // footerLayout.
        this.headerLayout = linearLayout;
        this.footerLayout = linearLayout2;
        this.textView = textView;
        this.firstImageView = appCompatImageView;
        this.secondImageView = appCompatImageView2;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; root may be null only when
        // attachToRoot is false.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_location, root, attachToRoot);
    }
}
