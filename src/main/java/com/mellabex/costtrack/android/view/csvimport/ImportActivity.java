/*
 * Hosts the import screens as a MainActivity variant with its own layout and navigation host. The
 * base activity's cover, restriction and sync-progress hooks are left empty, the password check is
 * turned off, and setup is reported as locked. During setup the toolbar is wired to the import
 * navigation controller so that only the innermost start destination counts as top level. Back
 * navigates up inside the flow before it leaves the activity. Views looked up by id are cached in
 * viewCache.
 */
package com.mellabex.costtrack.android.view.csvimport;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.util.HashSet;
import java.util.LinkedHashMap;

import androidx.navigation.ui.AppBarConfiguration;
import unnamed.HashUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ToolbarVisibilityListener;
import androidx.core.view.ViewCompat;

public final class ImportActivity extends MainActivity {
    /**
     * Always true; isSetupLocked returns this value.
     */
    public final boolean upEnabled = true;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void setCovered(boolean blur) {
    }

    @Override
    public final void setRestricted(boolean restricted) {
    }

    @Override
    public final int getMainContentId() {
        return R.id.import_navigation_content;
    }

    @Override
    public final boolean isSetupLocked() {
        return this.upEnabled;
    }

    @Override
    public final boolean isPasswordEnabled() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_import;
    }

    @Override
    public final void showSyncProgress(boolean enabled) {
    }

    @Override
    public final void hideSyncProgress() {
    }

    @Override
    public final void setupNavigation() {
        NavController navController = Navigation.findNavController(this, R.id.import_navigation_content);
        // findCachedViewById can return null, so the check below fails fast if the layout has no
        // toolbar.
        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        ImportActivity importActivity = ImportActivity.this;
        // This is the same controller as navController. This reference drives the toolbar, while
        // navController gets the destination listener.
        NavController navController2 = Navigation.findNavController(importActivity, R.id.import_navigation_content);
        NavDestination destination = navController2.getGraph();
        Intrinsics.checkNotNull(destination, "navController.graph");
        // Holds the ids of destinations that show no Up arrow; exactly one id is added below.
        HashSet topDestinationIsIds = new HashSet();
        // Descend through nested graphs to the innermost start destination
        while (destination instanceof NavGraph) {
            NavGraph innerGraph = (NavGraph) destination;
            destination = innerGraph.findNode(innerGraph.getStartDestination());
        }
        // For example, a root graph whose start is a nested graph whose start is a fragment ends
        // the loop on that fragment, and the fragment's id becomes the only top-level id.
        topDestinationIsIds.add(destination.getId());
        // When the controller has nothing to navigate up to, this listener reports that Up was not
        // handled.
        AppBarConfiguration.OnNavigateUpListener fallbackListener = () -> false;
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topDestinationIsIds).setFallbackOnNavigateUpListener(fallbackListener).build();
        NavigationUI.setupWithNavController(toolbar, navController2, appBarConfiguration);
        navController.addOnDestinationChangedListener(new ToolbarVisibilityListener(this, 0));
    }

    @Override
    public final View findCachedViewById(int id) {
        // A cached view is returned directly. Otherwise the id is looked up and only a non-null
        // result is cached, so a missing view is searched again on every call and null is
        // returned.
        LinkedHashMap cache = this.viewCache;
        View view = (View)cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
               cache.put(id, view);
            } else {
               view = null;
            }
        }
        return view;
    }

    @Override
    public final void onBackPressed() {
        // Back is routed to the import navigation controller first, and falls back to super
        // when there is no destination to navigate up to.
        if (!Navigation.findNavController(this, R.id.import_navigation_content).navigateUp()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup runs after super.onCreate, which must already have set the content view for
        // importRoot to be found. The root then gets a window-insets listener.
        ConstraintLayout importRoot = (ConstraintLayout)this.findCachedViewById(R.id.importRoot);
        HashUtil insetsListener = new HashUtil();
        ViewCompat.setOnApplyWindowInsetsListener(importRoot, insetsListener);
    }
}
